/*
 * Carries one product row between the list code and storage as a plain bean with no logic. Every
 * field is boxed or a String, so each starts null and stays null until the full constructor or a
 * setter fills it. The alias methods at the end read and write the very same fields under other
 * names, so a value written through any name is seen through every other one, and two setters on
 * one field overwrite each other. The session given to attachDaoSession is held in a transient
 * field, which Java serialization skips.
 */
package com.ixvara.dao;

import java.util.Date;

/**
 * A product of a category or search list (table GOOD_MODEL).
 * The list tasks and grids use their own names for some fields: id is goodId, the thumbnail is
 * productImgUrl, the poster text is the description, and the F/S/D highlight flags (collected,
 * shared, downloaded; "0" means no) are fhl, shl and dhl.
 */
public class Good {

    /**
     * Row key; getId and setId read and write this same field, so the two pairs of names can never
     * disagree.
     */
    private Long goodId;
    private String name;
    private String productImgUrl;
    private String description;
    /**
     * Width and height are boxed and null until set; unboxing either into an int without a null
     * check throws NullPointerException.
     */
    private Integer width;
    private Integer height;
    private String brandName;
    /**
     * Each of fhl, shl and dhl is returned unchanged by two alias getters, a Flag one and a Count
     * one. For example, getCollectFlag and getCollectCount both return fhl, so both readers always
     * see the same string.
     */
    private String fhl;
    private String shl;
    private String dhl;
    private String price;
    /**
     * The Date is held by reference: the constructor, setter and getter neither copy nor wrap it,
     * so changing that object elsewhere changes this entity's time too.
     */
    private Date timeStamp;
    /**
     * Boxed Boolean with three states: true, false, and null when never set.
     */
    private Boolean attentionType;
    /**
     * Each business field has two extra setters besides its own; for example, setBusinessTagId and
     * setTagId also write businessId, and whichever setter runs last decides the value.
     */
    private String businessId;
    private String businessName;
    private String businessTypeId;
    private String businessTypeName;
    private Long userId;
    private Integer userCommentC;
    private String uqq;
    private String userHeadUrl;
    private String toneUrl;
    private String toneTime;
    private String tonePath;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Leaves every field null, including the Integer, Boolean and Date ones.
     */
    public Good() {
    }

    /**
     * Assigns each argument to the field of the same name and does nothing else. Many neighbouring
     * parameters are Strings, so passing two of them in swapped order compiles and silently stores
     * each in the other's field.
     */
    public Good(Long goodId, String name, String productImgUrl, String description, Integer width, Integer height, String brandName, String fhl, String shl, String dhl, String price, Date timeStamp, Boolean attentionType, String businessId, String businessName, String businessTypeId, String businessTypeName, Long userId, Integer userCommentC, String uqq, String userHeadUrl, String toneUrl, String toneTime, String tonePath) {
        this.goodId = goodId;
        this.name = name;
        this.productImgUrl = productImgUrl;
        this.description = description;
        this.width = width;
        this.height = height;
        this.brandName = brandName;
        this.fhl = fhl;
        this.shl = shl;
        this.dhl = dhl;
        this.price = price;
        this.timeStamp = timeStamp;
        this.attentionType = attentionType;
        this.businessId = businessId;
        this.businessName = businessName;
        this.businessTypeId = businessTypeId;
        this.businessTypeName = businessTypeName;
        this.userId = userId;
        this.userCommentC = userCommentC;
        this.uqq = uqq;
        this.userHeadUrl = userHeadUrl;
        this.toneUrl = toneUrl;
        this.toneTime = toneTime;
        this.tonePath = tonePath;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void attachDaoSession(DaoSession daoSession) {
        // Only stores the reference; nothing is checked, so a null argument just clears the link.
        this.daoSession = daoSession;
    }

    public Long getGoodId() {
        return goodId;
    }

    public void setGoodId(Long goodId) {
        this.goodId = goodId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = productImgUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getFhl() {
        return fhl;
    }

    public void setFhl(String fhl) {
        this.fhl = fhl;
    }

    public String getShl() {
        return shl;
    }

    public void setShl(String shl) {
        this.shl = shl;
    }

    public String getDhl() {
        return dhl;
    }

    public void setDhl(String dhl) {
        this.dhl = dhl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Date timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Boolean getAttentionType() {
        return attentionType;
    }

    public void setAttentionType(Boolean attentionType) {
        this.attentionType = attentionType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    public void setBusinessTypeId(String businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getUserCommentC() {
        return userCommentC;
    }

    public void setUserCommentC(Integer userCommentC) {
        this.userCommentC = userCommentC;
    }

    public String getUqq() {
        return uqq;
    }

    public void setUqq(String uqq) {
        this.uqq = uqq;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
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

    /**
     * One write here shows up in getProductImgUrl, getCoverUrl and getImageUrl, since all three
     * return productImgUrl.
     */
    public void setThumbnailUrl(String value) {
        this.productImgUrl = value;
    }

    public String getCoverUrl() {
        return productImgUrl;
    }

    public String getImageUrl() {
        return productImgUrl;
    }

    /**
     * Returns description; there is no setter under this name, so the value comes from
     * setDescription or the full constructor.
     */
    public String getPoster() {
        return description;
    }

    public void setFHighlight(String value) {
        this.fhl = value;
    }

    public String getCollectFlag() {
        return fhl;
    }

    /**
     * Returns the raw fhl string without parsing; a caller that needs a number converts it itself
     * and must cope with null or a non-numeric value.
     */
    public String getCollectCount() {
        return fhl;
    }

    public void setSHighlight(String value) {
        this.shl = value;
    }

    public String getShareFlag() {
        return shl;
    }

    public String getShareCount() {
        return shl;
    }

    public void setDHighlight(String value) {
        this.dhl = value;
    }

    public String getDownloadFlag() {
        return dhl;
    }

    public String getDownloadCount() {
        return dhl;
    }

    public void setBusinessTagId(String value) {
        this.businessId = value;
    }

    /**
     * Same field as setBusinessTagId and setBusinessId.
     */
    public void setTagId(String value) {
        this.businessId = value;
    }

    public void setBusinessTagName(String value) {
        this.businessName = value;
    }

    public void setTagName(String value) {
        this.businessName = value;
    }

    public void setBusinessTagTypeId(String value) {
        this.businessTypeId = value;
    }

    /**
     * Writes businessTypeId, as setBusinessTagTypeId and setBusinessTypeId do.
     */
    public void setTagTypeId(String value) {
        this.businessTypeId = value;
    }

    public void setBusinessTagTypeName(String value) {
        this.businessTypeName = value;
    }

    public void setTagTypeName(String value) {
        this.businessTypeName = value;
    }

}
