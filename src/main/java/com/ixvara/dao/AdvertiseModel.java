package com.ixvara.dao;

/**
 * A banner of the category page (table ADVERTISE_MODEL); the key is the category it belongs to.
 * As the banner task fills it: title is the picture address, imageUrl the web page, linkUrl the
 * product id and sortOrder the user id. Serializable, so a banner can travel in an intent.
 */
public class AdvertiseModel implements java.io.Serializable {

    /**
     * Primary key. Left null on insert, SQLite picks the row id and updateKeyAfterInsert writes it
     * back here.
     */
    private Long id;
    private String title;
    /**
     * Boxed so that a NULL column comes back as null rather than 0. The same holds for every other
     * field.
     */
    private Integer width;
    private Integer height;
    private String imageUrl;
    private String linkUrl;
    private Long sortOrder;

    public AdvertiseModel() {
    }

    /**
     * The parameters follow column order 0 to 6, the order in which AdvertiseModelDao.readEntity
     * passes them.
     */
    public AdvertiseModel(Long id, String title, Integer width, Integer height, String imageUrl, String linkUrl, Long sortOrder) {
        this.id = id;
        this.title = title;
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.sortOrder = sortOrder;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Long getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Long sortOrder) {
        this.sortOrder = sortOrder;
    }

}
