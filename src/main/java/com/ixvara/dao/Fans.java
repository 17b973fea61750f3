package com.ixvara.dao;

/**
 * A followed user or a fan of the logged-in user (table FANS_MODEL); the key is that user's id.
 * As the list task and the follow callbacks fill it: nickname is the login name, avatarUrl the
 * name, city the head picture, gender the phone, signature the list type ("9005" fans, "9006"
 * followed) and remark the id of the logged-in user who owns the row.
 */
public class Fans {

    /**
     * The key is the other user's id, so one user can hold only one row here, whatever its list
     * type or owning user.
     */
    private Long id;
    private String nickname;
    private String avatarUrl;
    private String city;
    private String gender;
    private String signature;
    private String remark;

    public Fans() {
    }

    /**
     * Argument order is the column order 0 to 6 that FansModelDao.readEntity passes. Swapping two
     * String parameters still compiles but stores values in the wrong fields.
     */
    public Fans(Long id, String nickname, String avatarUrl, String city, String gender, String signature, String remark) {
        this.id = id;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.city = city;
        this.gender = gender;
        this.signature = signature;
        this.remark = remark;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
