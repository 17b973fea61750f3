/*
 * Holds one feed product together with its publisher's details and the id of the user the row was
 * loaded for, as a plain bean. The full constructor and the setters write the fields, the getters
 * read them, and the alias methods at the end reach the same fields under other names. An alias
 * getter and setter with one name do not always share a field. The session passed to
 * attachDaoSession is kept in a transient field that Java serialization skips.
 */
package com.ixvara.dao;

/**
 * A product of a followed user, for the "my follows" feed (table INTEREST_GOOD_MODEL).
 * The feed task and adapter use their own names: id is IGoodId, name/title IGName, the thumbnail
 * (cover, image) IGUrl, description/content IGDes, createDate IGTime, the publisher's id (set as
 * publisherId, read as userId), login name, name and head picture the IU* fields; the task sets
 * userId to the logged-in user the row was loaded for (selfUserId).
 */
public class InterestGood {

    /**
     * Row key, also reached through getId and setId.
     */
    private Long IGoodId;
    private String IGName;
    /**
     * Written by setIGUrl and setThumbnailUrl; getIGUrl, getCoverUrl and getImageUrl all return
     * it.
     */
    private String IGUrl;
    /**
     * IGWidth and IGHeight are boxed and null until set; setWidth and setHeight also write them,
     * and there are no alias getters.
     */
    private Integer IGWidth;
    private Integer IGHeight;
    /**
     * Written by setIGDes and setDescription; read by getIGDes and getContent.
     */
    private String IGDes;
    private String IGTime;
    /**
     * Written by setIUserId and setPublisherId, and read by getIUserId and getUserId; setUserId
     * does not touch it.
     */
    private Long IUserId;
    private String IULoginName;
    private String IUName;
    private String IUHeadUrl;
    private String IUPhone;
    private String IUQQ;
    /**
     * Written by setSelfUserId and setUserId but read only through getSelfUserId, so after
     * setUserId(7) getUserId still returns IUserId, not 7.
     */
    private Long selfUserId;
    private String toneUrl;
    private String toneTime;
    private String tonePath;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Leaves every field null, including the boxed ids and sizes.
     */
    public InterestGood() {
    }

    /**
     * Assigns each argument to the same-named field. IUserId and selfUserId are both Long, so
     * swapping them compiles without error, and the many String parameters carry the same risk.
     */
    public InterestGood(Long IGoodId, String IGName, String IGUrl, Integer IGWidth, Integer IGHeight, String IGDes, String IGTime, Long IUserId, String IULoginName, String IUName, String IUHeadUrl, String IUPhone, String IUQQ, Long selfUserId, String toneUrl, String toneTime, String tonePath) {
        this.IGoodId = IGoodId;
        this.IGName = IGName;
        this.IGUrl = IGUrl;
        this.IGWidth = IGWidth;
        this.IGHeight = IGHeight;
        this.IGDes = IGDes;
        this.IGTime = IGTime;
        this.IUserId = IUserId;
        this.IULoginName = IULoginName;
        this.IUName = IUName;
        this.IUHeadUrl = IUHeadUrl;
        this.IUPhone = IUPhone;
        this.IUQQ = IUQQ;
        this.selfUserId = selfUserId;
        this.toneUrl = toneUrl;
        this.toneTime = toneTime;
        this.tonePath = tonePath;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void attachDaoSession(DaoSession daoSession) {
        // Only stores the reference; a null argument just clears it.
        this.daoSession = daoSession;
    }

    public Long getIGoodId() {
        return IGoodId;
    }

    public void setIGoodId(Long IGoodId) {
        this.IGoodId = IGoodId;
    }

    public String getIGName() {
        return IGName;
    }

    public void setIGName(String IGName) {
        this.IGName = IGName;
    }

    public String getIGUrl() {
        return IGUrl;
    }

    public void setIGUrl(String IGUrl) {
        this.IGUrl = IGUrl;
    }

    public Integer getIGWidth() {
        return IGWidth;
    }

    public void setIGWidth(Integer IGWidth) {
        this.IGWidth = IGWidth;
    }

    public Integer getIGHeight() {
        return IGHeight;
    }

    public void setIGHeight(Integer IGHeight) {
        this.IGHeight = IGHeight;
    }

    public String getIGDes() {
        return IGDes;
    }

    public void setIGDes(String IGDes) {
        this.IGDes = IGDes;
    }

    public String getIGTime() {
        return IGTime;
    }

    public void setIGTime(String IGTime) {
        this.IGTime = IGTime;
    }

    public Long getIUserId() {
        return IUserId;
    }

    public void setIUserId(Long IUserId) {
        this.IUserId = IUserId;
    }

    public String getIULoginName() {
        return IULoginName;
    }

    public void setIULoginName(String IULoginName) {
        this.IULoginName = IULoginName;
    }

    public String getIUName() {
        return IUName;
    }

    public void setIUName(String IUName) {
        this.IUName = IUName;
    }

    public String getIUHeadUrl() {
        return IUHeadUrl;
    }

    public void setIUHeadUrl(String IUHeadUrl) {
        this.IUHeadUrl = IUHeadUrl;
    }

    public String getIUPhone() {
        return IUPhone;
    }

    public void setIUPhone(String IUPhone) {
        this.IUPhone = IUPhone;
    }

    public String getIUQQ() {
        return IUQQ;
    }

    public void setIUQQ(String IUQQ) {
        this.IUQQ = IUQQ;
    }

    public Long getSelfUserId() {
        return selfUserId;
    }

    public void setSelfUserId(Long selfUserId) {
        this.selfUserId = selfUserId;
    }

    public String getToneUrl() {
        return toneUrl;
    }

    public void setToneUrl(String toneUrl) {
        this.toneUrl = toneUrl;
    }

    public String getToneTime() {
        return toneTime;
    }

    public void setToneTime(String toneTime) {
        this.toneTime = toneTime;
    }

    public String getTonePath() {
        return tonePath;
    }

    public void setTonePath(String tonePath) {
        this.tonePath = tonePath;
    }

    // The same fields under the names their callers use.

    public Long getId() {
        return IGoodId;
    }

    public void setId(Long value) {
        this.IGoodId = value;
    }

    public void setName(String value) {
        this.IGName = value;
    }

    public String getTitle() {
        return IGName;
    }

    public void setThumbnailUrl(String value) {
        this.IGUrl = value;
    }

    public String getCoverUrl() {
        return IGUrl;
    }

    public String getImageUrl() {
        return IGUrl;
    }

    public void setWidth(Integer value) {
        this.IGWidth = value;
    }

    public void setHeight(Integer value) {
        this.IGHeight = value;
    }

    public void setDescription(String value) {
        this.IGDes = value;
    }

    public String getContent() {
        return IGDes;
    }

    /**
     * setCreateDate writes IGTime, which is read back only through getIGTime.
     */
    public void setCreateDate(String value) {
        this.IGTime = value;
    }

    /**
     * Publisher id setter; it pairs with getUserId, not with setUserId.
     */
    public void setPublisherId(Long value) {
        this.IUserId = value;
    }

    public Long getUserId() {
        return IUserId;
    }

    public void setLoginName(String value) {
        this.IULoginName = value;
    }

    /**
     * setUserName and getUserName both use IUName, so this pair does round-trip.
     */
    public void setUserName(String value) {
        this.IUName = value;
    }

    public String getUserName() {
        return IUName;
    }

    public void setHeadPicUrl(String value) {
        this.IUHeadUrl = value;
    }

    public String getUserHeadUrl() {
        return IUHeadUrl;
    }

    public void setPhone(String value) {
        this.IUPhone = value;
    }

    /**
     * Although it shares a name with getUserId, this writes selfUserId; to set the publisher, use
     * setPublisherId or setIUserId.
     */
    public void setUserId(Long value) {
        this.selfUserId = value;
    }

}
