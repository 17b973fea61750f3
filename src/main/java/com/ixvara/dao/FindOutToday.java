/*
 * Holds one product of the feed in memory as a plain bean that FindOutTodayModelDao writes and
 * reads column by column. The twenty-four fields appear in the same order as the table columns and
 * as the full constructor's parameters, and the DAO's readEntity passes values to that constructor
 * by position. Wrapper types (Long, Integer, Boolean) are used so that a NULL column comes back as
 * null rather than 0 or false. Callers that unbox these values must therefore handle null
 * themselves.
 */
package com.ixvara.dao;

/**
 * A product of the "today" feed (table FIND_OUT_TODAY_MODEL), under the names its task gives the
 * package fields: title NAME, imageUrl THUMBNAIL_URL, link DESCRIPTION, phone F_HIGHLIGHT (the like
 * count, "0" = not liked), rank USER_ID, tag USER_NAME, status COMMENT_NUM, description SHARE_URL,
 * note HEAD_PIC_URL, extra TONE_URL and thumbnail TONE_TIME. banner is the downloaded voice file
 * ("" until it is downloaded) and enabled whether the author is followed.
 */
public class FindOutToday {

    /**
     * Null until the DAO inserts the entity and writes the SQLite rowid back through setId.
     */
    private Long id;
    private String title;
    private String imageUrl;
    /**
     * The Integer fields can be null after a load. Unboxing one straight into an int, as in if
     * (getStatus() > 0), throws NullPointerException.
     */
    private Integer clickCount;
    private Integer likeCount;
    private String link;
    private String address;
    private String phone;
    private String website;
    private String email;
    private String openTime;
    private Integer rank;
    private String tag;
    private Integer status;
    private String description;
    private String note;
    private String extra;
    private String thumbnail;
    private String region;
    private String city;
    private String province;
    private String district;
    /**
     * The "" default holds only for the no-arg constructor. The full constructor and setBanner can
     * store null, and the DAO reads a NULL BANNER column back as null, so code that tests for ""
     * must also test for null.
     */
    private String banner = "";
    /**
     * Written to the table as 1 or 0. Null means the ENABLED column was NULL, so the value is
     * neither true nor false.
     */
    private Boolean enabled;

    /**
     * Used when an item is built through setters; banner starts as "" and every other field as
     * null.
     */
    public FindOutToday() {
    }

    /**
     * The DAO's readEntity calls this constructor by position. Adding or reordering a parameter
     * without changing that call shifts every later column value into the wrong field.
     */
    public FindOutToday(Long id, String title, String imageUrl, Integer clickCount, Integer likeCount, String link, String address, String phone, String website, String email, String openTime, Integer rank, String tag, Integer status, String description, String note, String extra, String thumbnail, String region, String city, String province, String district, String banner, Boolean enabled) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.clickCount = clickCount;
        this.likeCount = likeCount;
        this.link = link;
        this.address = address;
        this.phone = phone;
        this.website = website;
        this.email = email;
        this.openTime = openTime;
        this.rank = rank;
        this.tag = tag;
        this.status = status;
        this.description = description;
        this.note = note;
        this.extra = extra;
        this.thumbnail = thumbnail;
        this.region = region;
        this.city = city;
        this.province = province;
        this.district = district;
        // Whatever is passed is stored, so a null here replaces the "" default.
        this.banner = banner;
        this.enabled = enabled;
    }

    public Long getId() {
        return id;
    }

    /**
     * An id set before insert is bound as the key, so SQLite uses it instead of choosing one. If a
     * row with that id already exists, a plain insert fails on the primary key.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getClickCount() {
        return clickCount;
    }

    public void setClickCount(Integer clickCount) {
        this.clickCount = clickCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Can return "" (the no-arg default), null (a NULL column or an explicit null) or the stored
     * value.
     */
    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    /**
     * Returns the wrapper, so if (item.getEnabled()) throws NullPointerException when the column
     * was NULL. Boolean.TRUE.equals(item.getEnabled()) treats null as false.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

}
