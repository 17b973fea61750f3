package com.ixvara.dao;

/**
 * A like as the "liked" message list reads it: id is the liked product (lGoodId), description its
 * text, and the liker's login name (nickname), name, head picture, phone and time (createDate) the
 * liker* fields.
 */
public class Like extends LikeModel {

    /**
     * Writes the liked product's id (LGoodId), not the row key likeId, which keeps its own
     * accessors.
     */
    public void setId(String value) {
        setLGoodId(value);
    }

    public String getGoodId() {
        return getLGoodId();
    }

    public void setDescription(String value) {
        setLGoodDes(value);
    }

    public String getContent() {
        return getLGoodDes();
    }

    public void setLoginName(String value) {
        setLikerLoName(value);
    }

    public String getNickname() {
        return getLikerLoName();
    }

    public void setName(String value) {
        setLikerName(value);
    }

    public String getName() {
        return getLikerName();
    }

    public void setHeadPicUrl(String value) {
        setLikerHeadUrl(value);
    }

    public String getHeadUrl() {
        return getLikerHeadUrl();
    }

    /**
     * Only the setter is aliased here; the phone is read back through getLikerPhone.
     */
    public void setPhone(String value) {
        setLikerPhone(value);
    }

    public void setCreateDate(String value) {
        setLikerTime(value);
    }

    public String getCreatedTime() {
        return getLikerTime();
    }

}
