/*
 * Holds one product's full detail together with its publisher and business tag, and loads the
 * product's pictures on demand. Fields are filled by the full constructor or by setters, and many
 * alias getters and setters at the end reach the same fields under other names. An alias pair does
 * not always point at one field, so a value set by one name may come back under a different
 * getter. attach must supply a session before the first getImages call, which then queries once
 * and keeps the list for every later call.
 */
package com.ixvara.dao;

import java.util.List;

import de.greenrobot.dao.DaoException;

/**
 * The detail of one product with its publisher (table GOOD_DETAIL_MODEL).
 * The product task and the detail screen use their own names: id is goodId, name/title GName, the
 * description (read as detail) GDescription, the share url (read as description, the link the
 * picture pages and the share menu take) GShareUrl, createDate/timestamp TimeStamp, the business
 * tag (tag*, label) the Bs* fields, and the publisher's head picture, login name, name, phone and
 * signature (qq) the U* fields. The publisher getters the follow callback copies into a Fans row
 * are named as Fans names them (city = head picture, nickname = login name, gender = phone,
 * avatarUrl = name).
 */
public class GoodDetail {

    /**
     * Row key; getId and setId use it too. getImages reads it only on the first successful load,
     * so changing it afterwards does not reload the pictures.
     */
    private Long goodId;
    private String GName;
    private String GPrice;
    /**
     * Written by setGDescription and setDescription but read back by getGDescription and
     * getDetail. getDescription returns GShareUrl instead, so setDescription followed by
     * getDescription does not return the value just set.
     */
    private String GDescription;
    /**
     * Written by setGShareUrl and setShareUrl; read by getGShareUrl and getDescription.
     */
    private String GShareUrl;
    private String category;
    /**
     * Kept as a String here, not a Date; setCreateDate and setTimeStamp write it, and getTimeStamp
     * and getTimestamp read it.
     */
    private String timeStamp;
    private Boolean attentionType;
    private String bsId;
    private String bsName;
    private String bsTypeId;
    private String bsTypeName;
    private Boolean bsAttentionType;
    private Long userId;
    /**
     * Each of the three publisher fields below has several getters. userHeadUrl is also returned
     * by getHeadUrl and getCity, UName by getUserName and getAvatarUrl, and UPhone by getPhone and
     * getGender, so each group always yields the same string.
     */
    private String userHeadUrl;
    private String ULoginName;
    private String UName;
    private String UPhone;
    private String UNoticeNum;
    private String uqq;
    /**
     * Null until set; setCollected takes a primitive boolean and so can only store true or false,
     * while setIsCollect can also store null.
     */
    private Boolean isCollect;
    private String toneUrl;
    private String toneTime;
    private String tonePath;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Leaves every field null, daoSession included, so getImages throws until attach is called.
     */
    public GoodDetail() {
    }

    /**
     * Positional assignment only; neither the session nor the picture list is set, so a
     * constructed entity still needs attach before getImages.
     */
    public GoodDetail(Long goodId, String GName, String GPrice, String GDescription, String GShareUrl, String category, String timeStamp, Boolean attentionType, String bsId, String bsName, String bsTypeId, String bsTypeName, Boolean bsAttentionType, Long userId, String userHeadUrl, String ULoginName, String UName, String UPhone, String UNoticeNum, String uqq, Boolean isCollect, String toneUrl, String toneTime, String tonePath) {
        this.goodId = goodId;
        this.GName = GName;
        this.GPrice = GPrice;
        this.GDescription = GDescription;
        this.GShareUrl = GShareUrl;
        this.category = category;
        this.timeStamp = timeStamp;
        this.attentionType = attentionType;
        this.bsId = bsId;
        this.bsName = bsName;
        this.bsTypeId = bsTypeId;
        this.bsTypeName = bsTypeName;
        this.bsAttentionType = bsAttentionType;
        this.userId = userId;
        this.userHeadUrl = userHeadUrl;
        this.ULoginName = ULoginName;
        this.UName = UName;
        this.UPhone = UPhone;
        this.UNoticeNum = UNoticeNum;
        this.uqq = uqq;
        this.isCollect = isCollect;
        this.toneUrl = toneUrl;
        this.toneTime = toneTime;
        this.tonePath = tonePath;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void attach(DaoSession daoSession) {
        // Keeps the session for getImages; a list already loaded stays cached even if a different
        // or null session is attached later.
        this.daoSession = daoSession;
    }

    public Long getGoodId() {
        return goodId;
    }

    public void setGoodId(Long goodId) {
        this.goodId = goodId;
    }

    public String getGName() {
        return GName;
    }

    public void setGName(String GName) {
        this.GName = GName;
    }

    public String getGPrice() {
        return GPrice;
    }

    public void setGPrice(String GPrice) {
        this.GPrice = GPrice;
    }

    public String getGDescription() {
        return GDescription;
    }

    public void setGDescription(String GDescription) {
        this.GDescription = GDescription;
    }

    public String getGShareUrl() {
        return GShareUrl;
    }

    public void setGShareUrl(String GShareUrl) {
        this.GShareUrl = GShareUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Boolean getAttentionType() {
        return attentionType;
    }

    public void setAttentionType(Boolean attentionType) {
        this.attentionType = attentionType;
    }

    public String getBsId() {
        return bsId;
    }

    public void setBsId(String bsId) {
        this.bsId = bsId;
    }

    public String getBsName() {
        return bsName;
    }

    public void setBsName(String bsName) {
        this.bsName = bsName;
    }

    public String getBsTypeId() {
        return bsTypeId;
    }

    public void setBsTypeId(String bsTypeId) {
        this.bsTypeId = bsTypeId;
    }

    public String getBsTypeName() {
        return bsTypeName;
    }

    public void setBsTypeName(String bsTypeName) {
        this.bsTypeName = bsTypeName;
    }

    public Boolean getBsAttentionType() {
        return bsAttentionType;
    }

    public void setBsAttentionType(Boolean bsAttentionType) {
        this.bsAttentionType = bsAttentionType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getULoginName() {
        return ULoginName;
    }

    public void setULoginName(String ULoginName) {
        this.ULoginName = ULoginName;
    }

    public String getUName() {
        return UName;
    }

    public void setUName(String UName) {
        this.UName = UName;
    }

    public String getUPhone() {
        return UPhone;
    }

    public void setUPhone(String UPhone) {
        this.UPhone = UPhone;
    }

    public String getUNoticeNum() {
        return UNoticeNum;
    }

    public void setUNoticeNum(String UNoticeNum) {
        this.UNoticeNum = UNoticeNum;
    }

    public String getUqq() {
        return uqq;
    }

    public void setUqq(String uqq) {
        this.uqq = uqq;
    }

    public Boolean getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(Boolean isCollect) {
        this.isCollect = isCollect;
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
        return goodId;
    }

    public void setId(Long value) {
        this.goodId = value;
    }

    public void setName(String value) {
        this.GName = value;
    }

    public String getTitle() {
        return GName;
    }

    public void setPrice(String value) {
        this.GPrice = value;
    }

    public String getPrice() {
        return GPrice;
    }

    /**
     * Writes GDescription, which getDetail returns; see GDescription for why getDescription does
     * not echo it.
     */
    public void setDescription(String value) {
        this.GDescription = value;
    }

    public String getDetail() {
        return GDescription;
    }

    public void setShareUrl(String value) {
        this.GShareUrl = value;
    }

    public String getDescription() {
        return GShareUrl;
    }

    public void setCreateDate(String value) {
        this.timeStamp = value;
    }

    public String getTimestamp() {
        return timeStamp;
    }

    /**
     * The tag setters write the bs* fields; only the name has an alias getter, getLabel.
     */
    public void setTagId(String value) {
        this.bsId = value;
    }

    public void setTagName(String value) {
        this.bsName = value;
    }

    public String getLabel() {
        return bsName;
    }

    public void setTagTypeId(String value) {
        this.bsTypeId = value;
    }

    public void setTagTypeName(String value) {
        this.bsTypeName = value;
    }

    public void setLoginName(String value) {
        this.ULoginName = value;
    }

    /**
     * Returns ULoginName, the value set through setLoginName or setULoginName.
     */
    public String getNickname() {
        return ULoginName;
    }

    public void setUserName(String value) {
        this.UName = value;
    }

    public String getUserName() {
        return UName;
    }

    public String getAvatarUrl() {
        return UName;
    }

    public void setHeadPicUrl(String value) {
        this.userHeadUrl = value;
    }

    public String getHeadUrl() {
        return userHeadUrl;
    }

    public String getCity() {
        return userHeadUrl;
    }

    public void setPhone(String value) {
        this.UPhone = value;
    }

    public String getPhone() {
        return UPhone;
    }

    public String getGender() {
        return UPhone;
    }

    public void setNoticeNum(String value) {
        this.UNoticeNum = value;
    }

    /**
     * setSignature writes uqq and getQq reads it back, as do getUqq and setUqq.
     */
    public void setSignature(String value) {
        this.uqq = value;
    }

    public String getQq() {
        return uqq;
    }

    public void setCollected(boolean value) {
        this.isCollect = value;
    }

    /**
     * Cache for getImages: null means not loaded yet. Once set, it is returned as is, and nothing
     * in this class clears it.
     */
    private List<BrandItem> images;

    /** To-many relationship, resolved on first access: the pictures stored for this product. */
    public List<BrandItem> getImages() {
        // Queries only while the cache is null. If the lookup returns null, the next call queries
        // again, whereas an empty list is cached and returned from then on.
        if (images == null) {
            // Without an attached session there is nothing to query through, so the call fails
            // with DaoException instead of returning an empty list.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Asks the session's image DAO for rows matching this entity's goodId and keeps the
            // result, so later calls skip the query.
            images = daoSession.getGoodImgModelDao().findByGId(goodId);
        }
        return images;
    }

}
