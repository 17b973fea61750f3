package com.myapp.model;

/**
 * A row of a ranking list: the product's picture (avatarUrl), description, brand (typeName) and
 * its count. The three ranking pages fill it under their own names: the picture is name or
 * thumbnailUrl, the description category or description, the brand imageUrl or brandName, and the
 * count rank or count.
 */
public class RankingItem {

    private String id;
    private String avatarUrl;
    private String desc;
    private String typeName;
    private int count;

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getCount() {
        // Holds a rank on one page and a count on another, so its meaning depends on which page
        // filled it.
        return count;
    }

    // The same fields under the names the ranking pages use.

    public void setName(String value) {
        // Each field has two setters. If a reply carries both names, the one set last wins.
        this.avatarUrl = value;
    }

    public void setThumbnailUrl(String value) {
        this.avatarUrl = value;
    }

    public void setCategory(String value) {
        this.desc = value;
    }

    public void setDescription(String value) {
        this.desc = value;
    }

    public void setImageUrl(String value) {
        this.typeName = value;
    }

    public void setBrandName(String value) {
        this.typeName = value;
    }

    public void setRank(int value) {
        this.count = value;
    }

    public void setCount(int value) {
        this.count = value;
    }
}
