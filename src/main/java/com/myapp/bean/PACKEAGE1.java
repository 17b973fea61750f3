/*
 * Has the same five string fields as PACKAGE1: ID, NAME, THUMBNAIL_URL, DESCRIPTION and TYPE.
 * Because it is a separate class, an instance cannot stand in for a PACKAGE1 or go into
 * PACKAGE_RSP_e's list, so values must be copied field by field.
 */
package com.myapp.bean;

public class PACKEAGE1 {

    private String ID;
    private String NAME;
    private String THUMBNAIL_URL;
    private String DESCRIPTION;
    private String TYPE;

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

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String value) {
        this.TYPE = value;
    }
}
