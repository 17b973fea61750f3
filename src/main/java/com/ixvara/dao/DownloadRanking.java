package com.ixvara.dao;

/**
 * A row of the download ranking as its page parses it: name holds the thumbnail, category the
 * description, description the brand and rank the count.
 */
public class DownloadRanking {

    private Long id;
    private String name;
    private String category;
    private String description;
    /**
     * rank is a primitive int, so a count that was never set reads as 0 and cannot be told apart
     * from a real count of zero.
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
