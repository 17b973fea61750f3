/*
 * Holds one purchase-feed product as twenty-two mutable boxed fields, each with a getter and
 * setter. The fields cover the product's display data (name, images, content, size, brand, price),
 * three highlight strings, a comment count, a follow flag, the author's id, name and head picture,
 * share and uqq strings, and a tone's url, length and local path. PackageItem extends this class
 * and routes its own accessor names onto these fields; for example, its like count goes to fhl and
 * its follow flag to attentionType. A session attached through attachDaoSession is held only in a
 * transient field.
 */
package com.ixvara.dao;

/**
 * A product of the purchase ("求购") feed (table PURCHASE_MODEL).
 */
public class PurchaseModel {

    /**
     * The id is a Long while userId below is an Integer, so code that moves a value between the
     * two must convert it.
     */
    private Long id;
    private String name;
    private String imgUrl;
    private String coverImgUrl;
    private String content;
    /**
     * Width and height are boxed and may be null, so callers must check both before unboxing; for
     * example, width 600 and height 400 give a ratio of 1.5, but a null in either throws
     * NullPointerException on unboxing.
     */
    private Integer width;
    private Integer height;
    private String brandName;
    /**
     * PackageItem's getLikeCount and setLikeCount read and write fhl, so this string also serves
     * as the like count; shl and dhl are set through its second and third highlight setters.
     */
    private String fhl;
    private String shl;
    private String dhl;
    private String price;
    /**
     * Boxed, so a product with no comment count holds null rather than 0.
     */
    private Integer commentCount;
    /**
     * A Boolean, not a boolean: PackageItem.setFollow autoboxes a primitive into it, but a null
     * flag assigned to a boolean or tested in an if throws NullPointerException.
     */
    private Boolean attentionType;
    private Integer userId;
    private String userName;
    private String shareUrl;
    private String userHeadUrl;
    private String uqq;
    private String toneUrl;
    /**
     * The tone length and local file path are plain strings with no format enforced here;
     * PackageItem's getToneLength and its tone local path accessors go through these two fields.
     */
    private String toneTime;
    private String tonePath;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public PurchaseModel() {
    }

    /**
     * Twenty-two arguments in field order. Several neighbours share a type, such as the four
     * Strings fhl, shl, dhl and price in a row, so a misplaced argument compiles and silently
     * lands in the wrong field.
     */
    public PurchaseModel(Long id, String name, String imgUrl, String coverImgUrl, String content, Integer width, Integer height, String brandName, String fhl, String shl, String dhl, String price, Integer commentCount, Boolean attentionType, Integer userId, String userName, String shareUrl, String userHeadUrl, String uqq, String toneUrl, String toneTime, String tonePath) {
        this.id = id;
        this.name = name;
        this.imgUrl = imgUrl;
        this.coverImgUrl = coverImgUrl;
        this.content = content;
        this.width = width;
        this.height = height;
        this.brandName = brandName;
        this.fhl = fhl;
        this.shl = shl;
        this.dhl = dhl;
        this.price = price;
        this.commentCount = commentCount;
        this.attentionType = attentionType;
        this.userId = userId;
        this.userName = userName;
        this.shareUrl = shareUrl;
        this.userHeadUrl = userHeadUrl;
        this.uqq = uqq;
        this.toneUrl = toneUrl;
        this.toneTime = toneTime;
        this.tonePath = tonePath;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Boolean getAttentionType() {
        return attentionType;
    }

    public void setAttentionType(Boolean attentionType) {
        this.attentionType = attentionType;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getUqq() {
        return uqq;
    }

    public void setUqq(String uqq) {
        this.uqq = uqq;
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

}
