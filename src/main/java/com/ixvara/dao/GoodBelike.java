package com.ixvara.dao;

/**
 * A user who liked a product (table GOOD_BELIKE_MODEL); the key is the liker's id.
 * The liker list task fills it under its own names: summary is the login name, tag the name and
 * category the head picture.
 */
public class GoodBelike {

    /**
     * goodId is the liked product and is stored as a String. Good keeps its product id as a Long.
     */
    private String goodId;
    private Long userId;
    private String headUrl;
    private String name;
    private String loginName;
    private String uqq;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public GoodBelike() {
    }

    public GoodBelike(String goodId, Long userId, String headUrl, String name, String loginName, String uqq) {
        this.goodId = goodId;
        this.userId = userId;
        this.headUrl = headUrl;
        this.name = name;
        this.loginName = loginName;
        this.uqq = uqq;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUqq() {
        return uqq;
    }

    public void setUqq(String uqq) {
        this.uqq = uqq;
    }

    // The same fields under the names their callers use.

    public Long getId() {
        // The key is the liker's userId, not goodId. getId and setId read and write userId.
        return userId;
    }

    public void setId(Long value) {
        this.userId = value;
    }

    /**
     * The getters keep the field names. Text given to setSummary comes back from getLoginName,
     * setTag from getName, and setCategory from getHeadUrl.
     */
    public void setSummary(String value) {
        this.loginName = value;
    }

    public void setTag(String value) {
        this.name = value;
    }

    public void setCategory(String value) {
        this.headUrl = value;
    }

}
