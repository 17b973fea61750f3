/*
 * Holds one row of the share ranking: a Long key, the product's cover url, description and type, a
 * share count and the owning user's id, each with a getter and setter. ShareRecord extends it and
 * maps its id, thumbnail, description and brand names onto sharedRankingId, coverUrl, goodDes and
 * goodType.
 */
package com.ixvara.dao;

/**
 * A row of the share ranking (table SHARED_RANKING_MODEL).
 */
public class SharedRankingModel {

    private Long sharedRankingId;
    private String coverUrl;
    private String goodDes;
    private String goodType;
    /**
     * A boxed Integer, so a row with no count holds null rather than 0; sorting or comparing by
     * count must check for null before unboxing.
     */
    private Integer count;
    private Long selfUserId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public SharedRankingModel() {
    }

    /**
     * Arguments follow field order; coverUrl, goodDes and goodType are three adjacent Strings, so
     * a swapped call mixes them up without a compile error.
     */
    public SharedRankingModel(Long sharedRankingId, String coverUrl, String goodDes, String goodType, Integer count, Long selfUserId) {
        this.sharedRankingId = sharedRankingId;
        this.coverUrl = coverUrl;
        this.goodDes = goodDes;
        this.goodType = goodType;
        this.count = count;
        this.selfUserId = selfUserId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getSharedRankingId() {
        return sharedRankingId;
    }

    public void setSharedRankingId(Long sharedRankingId) {
        this.sharedRankingId = sharedRankingId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getGoodDes() {
        return goodDes;
    }

    public void setGoodDes(String goodDes) {
        this.goodDes = goodDes;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getSelfUserId() {
        return selfUserId;
    }

    public void setSelfUserId(Long selfUserId) {
        this.selfUserId = selfUserId;
    }

}
