/*
 * One entry in PACKAGE_RSP_C's list: ID, NAME, COUNT and BRAND_NAME, all strings. COUNT must be
 * parsed before any numeric use and is null until set.
 */
package com.myapp.bean;

public class Collect_detail {

    private String ID;
    private String NAME;
    private String COUNT;
    private String BRAND_NAME;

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

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String value) {
        this.COUNT = value;
    }

    public String getBRAND_NAME() {
        return BRAND_NAME;
    }

    public void setBRAND_NAME(String value) {
        this.BRAND_NAME = value;
    }
}
