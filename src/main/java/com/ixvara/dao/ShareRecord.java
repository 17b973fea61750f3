package com.ixvara.dao;

/**
 * A share-ranking row as the ranking page names its fields: id is sharedRankingId, the thumbnail
 * coverUrl, description goodDes and brandName goodType.
 */
public class ShareRecord extends SharedRankingModel {

    /**
     * id aliases the row key sharedRankingId, so setting it changes the key itself.
     */
    public void setId(Long value) {
        setSharedRankingId(value);
    }

    public Long getId() {
        return getSharedRankingId();
    }

    public void setThumbnailUrl(String value) {
        setCoverUrl(value);
    }

    public String getThumbnailUrl() {
        return getCoverUrl();
    }

    public void setDescription(String value) {
        setGoodDes(value);
    }

    public String getDescription() {
        return getGoodDes();
    }

    /**
     * Stored in goodType; the model has no separate brand field.
     */
    public void setBrandName(String value) {
        setGoodType(value);
    }

    public String getBrandName() {
        return getGoodType();
    }

}
