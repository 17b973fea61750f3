/*
 * Serializable holder for an ID and NAME plus a type ID and type name, all strings. PACKAGE_RSP_B
 * has a field of this type, so this class must stay Serializable for that object to serialize.
 */
package com.myapp.bean;

import java.io.Serializable;

public class BUSINESS_TAG implements Serializable {

    private String ID;
    private String NAME;
    private String TYPE_ID;
    private String TYPE_NAME;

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

    public String getTYPE_ID() {
        return TYPE_ID;
    }

    public void setTYPE_ID(String value) {
        this.TYPE_ID = value;
    }

    public String getTYPE_NAME() {
        return TYPE_NAME;
    }

    public void setTYPE_NAME(String value) {
        this.TYPE_NAME = value;
    }
}
