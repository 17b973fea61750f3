/*
 * One item in a list response. It holds strings for id, name, thumbnail URL, description, three
 * highlight texts, price, brand name and count, plus int HEIGHT and WIDTH. PACKAGE_RSP and
 * PACKAGE_TYPE each hold lists of these items, so changing a field here changes both shapes.
 */
package com.myapp.bean;

public class PACKAGE {

    private String ID;
    private String NAME;
    private String THUMBNAIL_URL;
    private String DESCRIPTION;
    private String F_HIGHLIGHT;
    private String S_HIGHLIGHT;
    private String D_HIGHLIGHT;
    /**
     * PRICE and COUNT are kept as text, so any comparison or sum must parse them first and must
     * handle null, since string fields stay null until set.
     */
    private String PRICE;
    private String BRAND_NAME;
    private String COUNT;
    /**
     * HEIGHT and WIDTH are primitive ints, so they read as 0 rather than null until a setter runs.
     */
    private int HEIGHT;
    private int WIDTH;

    public int getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(int value) {
        this.HEIGHT = value;
    }

    public int getWIDTH() {
        return WIDTH;
    }

    public void setWIDTH(int value) {
        this.WIDTH = value;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String value) {
        this.PRICE = value;
    }

    public String getBRAND_NAME() {
        return BRAND_NAME;
    }

    public void setBRAND_NAME(String value) {
        this.BRAND_NAME = value;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String value) {
        this.COUNT = value;
    }

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String value) {
        this.NAME = value;
    }

    public String getTHUMBNAIL_URL() {
        return THUMBNAIL_URL;
    }

    public void setTHUMBNAIL_URL(String value) {
        this.THUMBNAIL_URL = value;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String value) {
        this.DESCRIPTION = value;
    }

    public String getF_HIGHLIGHT() {
        return F_HIGHLIGHT;
    }

    public void setF_HIGHLIGHT(String value) {
        this.F_HIGHLIGHT = value;
    }

    public String getS_HIGHLIGHT() {
        return S_HIGHLIGHT;
    }

    public void setS_HIGHLIGHT(String value) {
        this.S_HIGHLIGHT = value;
    }

    public String getD_HIGHLIGHT() {
        return D_HIGHLIGHT;
    }

    public void setD_HIGHLIGHT(String value) {
        this.D_HIGHLIGHT = value;
    }
}
