package com.myapp.weimilan.application;

import android.app.Application;

import com.ixvara.dao.AdvertiseModelDao;
import com.ixvara.dao.CollectGoodModelDao;
import com.ixvara.dao.DaoMaster;
import com.ixvara.dao.DaoSession;
import com.ixvara.dao.FansModelDao;
import com.ixvara.dao.GoodDetailModelDao;
import com.ixvara.dao.GoodImgModelDao;
import com.ixvara.dao.InterestGoodModelDao;
import com.ixvara.dao.UploadGoodModelDao;
import com.ixvara.dao.UserInfoDao;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: opens the local database once and hands its DAOs to the screens and tasks,
 * and sets up the image loader every list and page uses.
 */
public class AppApplication extends Application {

    /** The keyword or label last searched; the category page starts with it, the date page sends it as BID. */
    public static String appToken;

    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored rows do not survive an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "ixvara-db", null);
        // One session for the whole process; every DAO getter returns a DAO of this session and
        // shares its cached entities.
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Null until onCreate has run.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    public UserInfoDao getUserInfoDao() {
        return daoSession.getUserInfoDao();
    }

    public AdvertiseModelDao getAdvertiseDao() {
        return daoSession.getAdvertiseModelDao();
    }

    public InterestGoodModelDao getInterestGoodDao() {
        return daoSession.getInterestGoodModelDao();
    }

    public UploadGoodModelDao getUploadGoodModelDao() {
        return daoSession.getUploadGoodModelDao();
    }

    public GoodDetailModelDao getGoodDetailDao() {
        return daoSession.getGoodDetailModelDao();
    }

    public GoodImgModelDao getGoodImgDao() {
        return daoSession.getGoodImgModelDao();
    }

    // One DAO each under the two names its callers use.

    public FansModelDao getFansDao() {
        return daoSession.getFansModelDao();
    }

    public FansModelDao getFansModelDao() {
        return daoSession.getFansModelDao();
    }

    public CollectGoodModelDao getCollectDao() {
        return daoSession.getCollectGoodModelDao();
    }

    public CollectGoodModelDao getCollectGoodDao() {
        return daoSession.getCollectGoodModelDao();
    }
}
