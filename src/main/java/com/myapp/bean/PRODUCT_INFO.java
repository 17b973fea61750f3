/*
 * Serializable product summary with ID, NAME, PRICE, DESCRIPTION and SHARE_URL, all strings with
 * plain getters and setters. PRICE is text, so arithmetic needs parsing and a null check, since
 * every field is null until its setter runs. Any field added here must itself be Serializable.
 */
package com.myapp.bean;

import java.io.Serializable;

public class PRODUCT_INFO implements Serializable {

    private String ID;
    private String NAME;
    private String PRICE;
    private String DESCRIPTION;
    private String SHARE_URL;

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

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String value) {
        this.PRICE = value;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String value) {
        this.DESCRIPTION = value;
    }

    public String getSHARE_URL() {
        return SHARE_URL;
    }

    public void setSHARE_URL(String value) {
        this.SHARE_URL = value;
    }
}
