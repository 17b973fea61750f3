/*
 * Holds one user as fourteen mutable fields, each with a getter and setter, plus a second group of
 * accessors that reach those same fields under other names. The aliases have no storage of their
 * own, so a write through one name is seen through every other name for that field, and fields
 * that share an alias cannot be told apart through it. UserInfoDao reads and writes only through
 * the primary accessors, in its own column order.
 */
package com.ixvara.dao;

/**
 * A user: the logged-in one (login, 9001) and the authors of the feeds (table USER_INFO).
 * The screens read some fields under other names: username/nickname is the login name, userName
 * the name, headUrl/imageUrl the head picture, shopUrl the share url, qq the signature, and the
 * counts uploadCount, followCount/attentionCount, fansCount and sharedCount/likeCount; url is the
 * upload url. Following the Fans rows filled from it, avatarUrl is the name and gender the phone.
 */
public class UserInfo {

    /**
     * A boxed Long, so the id can be null. The five Integer fields below are boxed too and are
     * null rather than 0 until set.
     */
    private Long id;
    private String loginName;
    private String name;
    private String headPicUrl;
    private String phone;
    private String shareUrl;
    private String signature;
    private Integer updateCount;
    private Integer fansTotal;
    private Integer followedTotal;
    private Integer sharedTotal;
    private Integer noticeNum;
    private String uploadUrl;
    private String password;

    public UserInfo() {
    }

    /**
     * Fourteen arguments in field order, the same order in which UserInfoDao.readEntity passes its
     * columns. The six Strings after id sit side by side, so two swapped arguments compile and
     * each lands in the other's field.
     */
    public UserInfo(Long id, String loginName, String name, String headPicUrl, String phone, String shareUrl, String signature, Integer updateCount, Integer fansTotal, Integer followedTotal, Integer sharedTotal, Integer noticeNum, String uploadUrl, String password) {
        this.id = id;
        this.loginName = loginName;
        this.name = name;
        this.headPicUrl = headPicUrl;
        this.phone = phone;
        this.shareUrl = shareUrl;
        this.signature = signature;
        this.updateCount = updateCount;
        this.fansTotal = fansTotal;
        this.followedTotal = followedTotal;
        this.sharedTotal = sharedTotal;
        this.noticeNum = noticeNum;
        this.uploadUrl = uploadUrl;
        this.password = password;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Integer getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(Integer updateCount) {
        this.updateCount = updateCount;
    }

    public Integer getFansTotal() {
        return fansTotal;
    }

    public void setFansTotal(Integer fansTotal) {
        this.fansTotal = fansTotal;
    }

    public Integer getFollowedTotal() {
        return followedTotal;
    }

    public void setFollowedTotal(Integer followedTotal) {
        this.followedTotal = followedTotal;
    }

    public Integer getSharedTotal() {
        return sharedTotal;
    }

    public void setSharedTotal(Integer sharedTotal) {
        this.sharedTotal = sharedTotal;
    }

    public Integer getNoticeNum() {
        return noticeNum;
    }

    public void setNoticeNum(Integer noticeNum) {
        this.noticeNum = noticeNum;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    // The same fields under the names their callers use.

    public void setUsername(String value) {
        // Writes loginName, the same field setLoginName sets, so whichever of the two is called
        // last wins.
        this.loginName = value;
    }

    public String getNickname() {
        return loginName;
    }

    public String getUserName() {
        return name;
    }

    /**
     * Returns name, the same value as getName and getUserName.
     */
    public String getAvatarUrl() {
        return name;
    }

    /**
     * Writes headPicUrl, so getHeadPicUrl, getHeadUrl and getImageUrl all return the new value
     * afterwards.
     */
    public void setHeadUrl(String value) {
        this.headPicUrl = value;
    }

    public String getHeadUrl() {
        return headPicUrl;
    }

    public String getImageUrl() {
        return headPicUrl;
    }

    /**
     * Returns the phone field as it is stored.
     */
    public String getGender() {
        return phone;
    }

    public String getShopUrl() {
        return shareUrl;
    }

    public String getQq() {
        return signature;
    }

    /**
     * Returns updateCount boxed; a caller that unboxes it while it is null gets a
     * NullPointerException.
     */
    public Integer getUploadCount() {
        return updateCount;
    }

    public Integer getFansCount() {
        return fansTotal;
    }

    /**
     * getFollowCount and getAttentionCount both return followedTotal, so they always give the same
     * value.
     */
    public Integer getFollowCount() {
        return followedTotal;
    }

    public Integer getAttentionCount() {
        return followedTotal;
    }

    public Integer getSharedCount() {
        return sharedTotal;
    }

    /**
     * getSharedCount and getLikeCount both return sharedTotal; changing one changes the other,
     * since no separate field backs either.
     */
    public Integer getLikeCount() {
        return sharedTotal;
    }

    /**
     * Returns uploadUrl, the same value as getUploadUrl.
     */
    public String getUrl() {
        return uploadUrl;
    }

}
