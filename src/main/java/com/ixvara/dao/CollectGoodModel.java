/*
 * Holds one collected-product record as plain mutable fields that CollectGoodModelDao reads and
 * writes column by column. The class has no logic of its own: every getter returns and every
 * setter stores its value unchanged, null included.
 */
package com.ixvara.dao;

/**
 * A product the logged-in user collected (table COLLECT_GOOD_MODEL); the key is the product id and
 * userId the collector.
 */
public class CollectGoodModel {

    /**
     * Primary key of the row; because it alone is the key, the table holds at most one row per id,
     * whatever the userId.
     */
    private Long id;
    private Long userId;
    private String name;
    private String url;
    /**
     * Kept as text, so it is stored and read back exactly as given and is never parsed as a number
     * here.
     */
    private String price;
    private String desc;
    private String type;
    private String shopName;
    private String shopUrl;
    private String imageUrl;
    private String thumbUrl;
    private String tag;
    /**
     * Integer rather than int, so a NULL column comes back as null instead of 0.
     */
    private Integer count;
    private String author;
    private String contact;
    private String remark;

    public CollectGoodModel() {
    }

    /**
     * Parameter order must match the column order, because readEntity passes the sixteen cursor
     * values positionally; swapping two String parameters would compile yet store values in the
     * wrong fields.
     */
    public CollectGoodModel(Long id, Long userId, String name, String url, String price, String desc, String type, String shopName, String shopUrl, String imageUrl, String thumbUrl, String tag, Integer count, String author, String contact, String remark) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.url = url;
        this.price = price;
        this.desc = desc;
        this.type = type;
        this.shopName = shopName;
        this.shopUrl = shopUrl;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
        this.tag = tag;
        this.count = count;
        this.author = author;
        this.contact = contact;
        this.remark = remark;
    }

    /**
     * Null until a key is set, either by the caller or by the DAO after an insert.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
