/*
 * Builds one greenDAO session over a database: for each of the fourteen DAOs it clones the
 * master's config, gives the clone its own identity scope, creates the DAO on it and registers
 * that DAO under its entity class. Since each session works on cloned configs, sessions do not
 * share entity caches, and clear empties only this session's caches. The getters hand out the same
 * DAO instances for the whole life of the session.
 */
package com.ixvara.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each one owns the identity cache its DAO uses.
     */
    private final DaoConfig goodDaoConfig;
    private final DaoConfig goodImgModelDaoConfig;
    private final DaoConfig goodDetailModelDaoConfig;
    private final DaoConfig goodBelikeModelDaoConfig;
    private final DaoConfig interestGoodModelDaoConfig;
    private final DaoConfig likeModelDaoConfig;
    private final DaoConfig purchaseModelDaoConfig;
    private final DaoConfig sharedRankingModelDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig fansModelDaoConfig;
    private final DaoConfig collectGoodModelDaoConfig;
    private final DaoConfig advertiseModelDaoConfig;
    private final DaoConfig uploadGoodModelDaoConfig;
    private final DaoConfig findOutTodayModelDaoConfig;

    private final GoodModelDao goodDao;
    private final GoodImgModelDao goodImgModelDao;
    private final GoodDetailModelDao goodDetailModelDao;
    private final GoodBelikeModelDao goodBelikeModelDao;
    private final InterestGoodModelDao interestGoodModelDao;
    private final LikeModelDao likeModelDao;
    private final PurchaseModelDao purchaseModelDao;
    private final SharedRankingModelDao sharedRankingModelDao;
    private final UserInfoDao userInfoDao;
    private final FansModelDao fansModelDao;
    private final CollectGoodModelDao collectGoodModelDao;
    private final AdvertiseModelDao advertiseModelDao;
    private final UploadGoodModelDao uploadGoodModelDao;
    private final FindOutTodayModelDao findOutTodayModelDao;

    /**
     * Every DAO class looked up below must have been registered in the map, as DaoMaster does, or
     * get returns null and clone throws.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope initialized next out of the shared master config, so
        // another session built from the same map gets its own.
        goodDaoConfig = daoConfigMap.get(GoodModelDao.class).clone();
        // With IdentityScopeType.Session, loading the same key twice in this session returns the
        // same object.
        goodDaoConfig.initIdentityScope(type);

        goodImgModelDaoConfig = daoConfigMap.get(GoodImgModelDao.class).clone();
        goodImgModelDaoConfig.initIdentityScope(type);

        goodDetailModelDaoConfig = daoConfigMap.get(GoodDetailModelDao.class).clone();
        goodDetailModelDaoConfig.initIdentityScope(type);

        goodBelikeModelDaoConfig = daoConfigMap.get(GoodBelikeModelDao.class).clone();
        goodBelikeModelDaoConfig.initIdentityScope(type);

        interestGoodModelDaoConfig = daoConfigMap.get(InterestGoodModelDao.class).clone();
        interestGoodModelDaoConfig.initIdentityScope(type);

        likeModelDaoConfig = daoConfigMap.get(LikeModelDao.class).clone();
        likeModelDaoConfig.initIdentityScope(type);

        purchaseModelDaoConfig = daoConfigMap.get(PurchaseModelDao.class).clone();
        purchaseModelDaoConfig.initIdentityScope(type);

        sharedRankingModelDaoConfig = daoConfigMap.get(SharedRankingModelDao.class).clone();
        sharedRankingModelDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        fansModelDaoConfig = daoConfigMap.get(FansModelDao.class).clone();
        fansModelDaoConfig.initIdentityScope(type);

        collectGoodModelDaoConfig = daoConfigMap.get(CollectGoodModelDao.class).clone();
        collectGoodModelDaoConfig.initIdentityScope(type);

        advertiseModelDaoConfig = daoConfigMap.get(AdvertiseModelDao.class).clone();
        advertiseModelDaoConfig.initIdentityScope(type);

        uploadGoodModelDaoConfig = daoConfigMap.get(UploadGoodModelDao.class).clone();
        uploadGoodModelDaoConfig.initIdentityScope(type);

        findOutTodayModelDaoConfig = daoConfigMap.get(FindOutTodayModelDao.class).clone();
        findOutTodayModelDaoConfig.initIdentityScope(type);

        // DAOs are created only after their configs are set up, since each constructor takes its
        // config and this session.
        goodDao = new GoodModelDao(goodDaoConfig, this);
        goodImgModelDao = new GoodImgModelDao(goodImgModelDaoConfig, this);
        goodDetailModelDao = new GoodDetailModelDao(goodDetailModelDaoConfig, this);
        goodBelikeModelDao = new GoodBelikeModelDao(goodBelikeModelDaoConfig, this);
        interestGoodModelDao = new InterestGoodModelDao(interestGoodModelDaoConfig, this);
        likeModelDao = new LikeModelDao(likeModelDaoConfig, this);
        purchaseModelDao = new PurchaseModelDao(purchaseModelDaoConfig, this);
        sharedRankingModelDao = new SharedRankingModelDao(sharedRankingModelDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        fansModelDao = new FansModelDao(fansModelDaoConfig, this);
        collectGoodModelDao = new CollectGoodModelDao(collectGoodModelDaoConfig, this);
        advertiseModelDao = new AdvertiseModelDao(advertiseModelDaoConfig, this);
        uploadGoodModelDao = new UploadGoodModelDao(uploadGoodModelDaoConfig, this);
        findOutTodayModelDao = new FindOutTodayModelDao(findOutTodayModelDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic calls can find the DAO from
        // the entity's class; note that BrandItem goes to GoodImgModelDao and GoodItem to
        // UploadGoodModelDao.
        registerDao(Good.class, goodDao);
        registerDao(BrandItem.class, goodImgModelDao);
        registerDao(GoodDetail.class, goodDetailModelDao);
        registerDao(GoodBelike.class, goodBelikeModelDao);
        registerDao(InterestGood.class, interestGoodModelDao);
        registerDao(LikeModel.class, likeModelDao);
        registerDao(PurchaseModel.class, purchaseModelDao);
        registerDao(SharedRankingModel.class, sharedRankingModelDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(Fans.class, fansModelDao);
        registerDao(CollectGoodModel.class, collectGoodModelDao);
        registerDao(AdvertiseModel.class, advertiseModelDao);
        registerDao(GoodItem.class, uploadGoodModelDao);
        registerDao(FindOutToday.class, findOutTodayModelDao);
    }
    
    /**
     * Empties each identity cache, so later loads build new objects from the database instead of
     * returning cached ones; nothing is written or deleted.
     */
    public void clear() {
        goodDaoConfig.getIdentityScope().clear();
        goodImgModelDaoConfig.getIdentityScope().clear();
        goodDetailModelDaoConfig.getIdentityScope().clear();
        goodBelikeModelDaoConfig.getIdentityScope().clear();
        interestGoodModelDaoConfig.getIdentityScope().clear();
        likeModelDaoConfig.getIdentityScope().clear();
        purchaseModelDaoConfig.getIdentityScope().clear();
        sharedRankingModelDaoConfig.getIdentityScope().clear();
        userInfoDaoConfig.getIdentityScope().clear();
        fansModelDaoConfig.getIdentityScope().clear();
        collectGoodModelDaoConfig.getIdentityScope().clear();
        advertiseModelDaoConfig.getIdentityScope().clear();
        uploadGoodModelDaoConfig.getIdentityScope().clear();
        findOutTodayModelDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the same instance on every call during this session.
     */
    public GoodModelDao getGoodDao() {
        return goodDao;
    }

    public GoodImgModelDao getGoodImgModelDao() {
        return goodImgModelDao;
    }

    public GoodDetailModelDao getGoodDetailModelDao() {
        return goodDetailModelDao;
    }

    public InterestGoodModelDao getInterestGoodModelDao() {
        return interestGoodModelDao;
    }

    public PurchaseModelDao getPurchaseModelDao() {
        return purchaseModelDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public FansModelDao getFansModelDao() {
        return fansModelDao;
    }

    public CollectGoodModelDao getCollectGoodModelDao() {
        return collectGoodModelDao;
    }

    public AdvertiseModelDao getAdvertiseModelDao() {
        return advertiseModelDao;
    }

    public UploadGoodModelDao getUploadGoodModelDao() {
        return uploadGoodModelDao;
    }

    public FindOutTodayModelDao getFindOutTodayModelDao() {
        return findOutTodayModelDao;
    }

}
