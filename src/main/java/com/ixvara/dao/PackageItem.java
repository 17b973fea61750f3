package com.ixvara.dao;

/**
 * A purchase-feed product as its task and adapter name the fields; stored as a PurchaseModel.
 * thumbnail/cover is coverImgUrl, description content, the F/S/D highlights fhl, shl and dhl (the
 * F value is shown as the like count), commentNum commentCount, headPicUrl userHeadUrl, the tone
 * length toneTime, its local file tonePath and follow attentionType. The author getters the follow
 * callback copies into a Fans row are named as Fans names them (city = head picture, avatarUrl =
 * name).
 */
public class PackageItem extends PurchaseModel {

    public void setThumbnailUrl(String value) {
        setCoverImgUrl(value);
    }

    public String getCoverUrl() {
        return getCoverImgUrl();
    }

    public void setDescription(String value) {
        setContent(value);
    }

    public void setFirstHighlight(String value) {
        setFhl(value);
    }

    public String getLikeCount() {
        return getFhl();
    }

    /**
     * Shares fhl with setFirstHighlight; whichever is called last wins.
     */
    public void setLikeCount(String value) {
        setFhl(value);
    }

    public void setSecondHighlight(String value) {
        setShl(value);
    }

    public void setThirdHighlight(String value) {
        setDhl(value);
    }

    /**
     * Stores the count unchanged; passing null leaves commentCount null.
     */
    public void setCommentNum(Integer value) {
        setCommentCount(value);
    }

    public void setHeadPicUrl(String value) {
        setUserHeadUrl(value);
    }

    public String getToneLength() {
        return getToneTime();
    }

    public String getToneLocalPath() {
        return getTonePath();
    }

    public void setToneLocalPath(String value) {
        setTonePath(value);
    }

    /**
     * Takes a primitive, so through this setter attentionType can never become null.
     */
    public void setFollow(boolean value) {
        setAttentionType(value);
    }

    public String getCity() {
        return getUserHeadUrl();
    }

    public String getAvatarUrl() {
        return getUserName();
    }

}
