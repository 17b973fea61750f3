package com.ixvara.dao;

/**
 * A row of the collect ranking as its page parses it: name holds the thumbnail, imageUrl the brand
 * and rank the count.
 */
public class CollectRankingModel {

    /**
     * Not Serializable and not registered in DaoSession, so it is never stored.
     */
    private Long id;
    private String name;
    private String description;
    private String imageUrl;
    /**
     * A primitive, so it reads 0 when the page gives no count, and a missing count looks the same
     * as zero.
     */
    private int rank;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
