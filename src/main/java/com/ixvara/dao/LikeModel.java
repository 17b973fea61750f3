/*
 * Holds one row of the liked-products table as plain mutable fields: a Long row key, the liked
 * product's id and description, five liker details kept as strings, and the owning user's id.
 * Values come in either all at once through the ten-argument constructor or one at a time through
 * setters. Like extends this class and reads and writes the same fields under its own names. A
 * session passed to attachDaoSession is kept only in a transient field, so Java serialization
 * leaves it out.
 */
package com.ixvara.dao;

/**
 * A like one of the logged-in user's products received (table LIKE_MODEL).
 */
public class LikeModel {

    /**
     * Boxed types here and in likerId and selfUserId let each field hold null as well as a value;
     * unboxing a null one into a long throws NullPointerException.
     */
    private Long likeId;
    private String LGoodId;
    private String LGoodDes;
    private Long likerId;
    private String likerLoName;
    private String likerName;
    private String likerHeadUrl;
    private String likerPhone;
    /**
     * The liker's time is kept as the string it was given; nothing here parses it or checks its
     * format.
     */
    private String likerTime;
    private Long selfUserId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public LikeModel() {
    }

    /**
     * Arguments are assigned in declaration order; swapping two adjacent Strings such as
     * likerLoName and likerName compiles but stores each in the other's field.
     */
    public LikeModel(Long likeId, String LGoodId, String LGoodDes, Long likerId, String likerLoName, String likerName, String likerHeadUrl, String likerPhone, String likerTime, Long selfUserId) {
        this.likeId = likeId;
        this.LGoodId = LGoodId;
        this.LGoodDes = LGoodDes;
        this.likerId = likerId;
        this.likerLoName = likerLoName;
        this.likerName = likerName;
        this.likerHeadUrl = likerHeadUrl;
        this.likerPhone = likerPhone;
        this.likerTime = likerTime;
        this.selfUserId = selfUserId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getLikeId() {
        return likeId;
    }

    public void setLikeId(Long likeId) {
        this.likeId = likeId;
    }

    public String getLGoodId() {
        return LGoodId;
    }

    public void setLGoodId(String LGoodId) {
        this.LGoodId = LGoodId;
    }

    public String getLGoodDes() {
        return LGoodDes;
    }

    public void setLGoodDes(String LGoodDes) {
        this.LGoodDes = LGoodDes;
    }

    public Long getLikerId() {
        return likerId;
    }

    public void setLikerId(Long likerId) {
        this.likerId = likerId;
    }

    public String getLikerLoName() {
        return likerLoName;
    }

    public void setLikerLoName(String likerLoName) {
        this.likerLoName = likerLoName;
    }

    public String getLikerName() {
        return likerName;
    }

    public void setLikerName(String likerName) {
        this.likerName = likerName;
    }

    public String getLikerHeadUrl() {
        return likerHeadUrl;
    }

    public void setLikerHeadUrl(String likerHeadUrl) {
        this.likerHeadUrl = likerHeadUrl;
    }

    public String getLikerPhone() {
        return likerPhone;
    }

    public void setLikerPhone(String likerPhone) {
        this.likerPhone = likerPhone;
    }

    public String getLikerTime() {
        return likerTime;
    }

    public void setLikerTime(String likerTime) {
        this.likerTime = likerTime;
    }

    public Long getSelfUserId() {
        return selfUserId;
    }

    public void setSelfUserId(Long selfUserId) {
        this.selfUserId = selfUserId;
    }

}
