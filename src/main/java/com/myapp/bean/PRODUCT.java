/*
 * Serializable product record with CODE, NAME, PIC_URL and GOODS_NAME strings, each with a plain
 * getter and setter. It can go through standard Java object serialization as long as every field
 * stays a String or another Serializable type.
 */
package com.myapp.bean;

import java.io.Serializable;

public class PRODUCT implements Serializable {

    private String CODE;
    private String NAME;
    private String PIC_URL;
    private String GOODS_NAME;

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String value) {
        this.CODE = value;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String value) {
        this.NAME = value;
    }

    public String getPIC_URL() {
        return PIC_URL;
    }

    public void setPIC_URL(String value) {
        this.PIC_URL = value;
    }

    public String getGOODS_NAME() {
        return GOODS_NAME;
    }

    public void setGOODS_NAME(String value) {
        this.GOODS_NAME = value;
    }
}
