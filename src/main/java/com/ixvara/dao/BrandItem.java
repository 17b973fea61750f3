package com.ixvara.dao;

/**
 * One picture of a product (table GOOD_IMG_MODEL): gId is the product, GDetailImgId the picture's
 * code, GDetailImgName its name (also the file name of a download) and PicUrl its address.
 * Serializable, so the picture browser can take a list of them as an argument.
 */
public class BrandItem implements java.io.Serializable {

    /**
     * Nullable key. GId is a primitive, so it is never null and reads 0 until set.
     */
    private Long GDetailImgId;
    private String GDetailImgName;
    private String picUrl;
    private long GId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public BrandItem() {
    }

    public BrandItem(Long GDetailImgId, String GDetailImgName, String picUrl, long GId) {
        this.GDetailImgId = GDetailImgId;
        this.GDetailImgName = GDetailImgName;
        this.picUrl = picUrl;
        this.GId = GId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getGDetailImgId() {
        return GDetailImgId;
    }

    public void setGDetailImgId(Long GDetailImgId) {
        this.GDetailImgId = GDetailImgId;
    }

    public String getGDetailImgName() {
        return GDetailImgName;
    }

    public void setGDetailImgName(String GDetailImgName) {
        this.GDetailImgName = GDetailImgName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public long getGId() {
        return GId;
    }

    public void setGId(long GId) {
        this.GId = GId;
    }

    // The same fields under the names their callers use.

    public void setGoodId(long value) {
        this.GId = value;
    }

    public void setCode(Long value) {
        this.GDetailImgId = value;
    }

    public void setName(String value) {
        this.GDetailImgName = value;
    }

    public String getName() {
        return GDetailImgName;
    }

    public String getFileName() {
        return GDetailImgName;
    }

    public String getUrl() {
        return picUrl;
    }

    public String getImageUrl() {
        return picUrl;
    }

}
