package com.ixvara.dao;

/**
 * A brand of the A-Z brand index: id, name, the name's pinyin (description, by which the index
 * sorts) and its first letter (logoUrl).
 */
public class BrandModel {

    /**
     * No DaoSession shown registers this class, so greenDAO never stores it.
     */
    private Long id;
    private String name;
    /**
     * The index sorts by this field, so it must hold the pinyin and not the display name.
     */
    private String description;
    private String logoUrl;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
