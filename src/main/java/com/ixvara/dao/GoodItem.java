package com.ixvara.dao;

/**
 * A product a user uploaded (table UPLOAD_GOOD_MODEL), kept so the home page can search them;
 * userId is the user whose uploads were loaded. The adapters read the thumbnail as cover, the name
 * as title, the description as poster and the type as status.
 */
public class GoodItem {

    /**
     * id is the product, while userId is the user whose uploads were loaded. Changing one does not
     * touch the other.
     */
    private Long id;
    private String name;
    private String thumbnailUrl;
    private Integer width;
    private Integer height;
    private String description;
    private String type;
    private String price;
    private Long userId;

    public GoodItem() {
    }

    /**
     * Arguments follow the field order above. The String arguments can be swapped without a
     * compile error.
     */
    public GoodItem(Long id, String name, String thumbnailUrl, Integer width, Integer height, String description, String type, String price, Long userId) {
        this.id = id;
        this.name = name;
        this.thumbnailUrl = thumbnailUrl;
        this.width = width;
        this.height = height;
        this.description = description;
        this.type = type;
        this.price = price;
        this.userId = userId;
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

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    // The same fields under the names their callers use.

    public String getCoverUrl() {
        // The getters below return existing fields: cover is thumbnailUrl, title is name, poster
        // is description.
        return thumbnailUrl;
    }

    public String getTitle() {
        return name;
    }

    public String getPoster() {
        return description;
    }

    /**
     * There is no separate status field. This returns type, so setType is what changes it.
     */
    public String getStatus() {
        return type;
    }

}
