/*
 * Holds the same four string fields as BUSINESS_TAG, an ID and NAME plus type ID and type name,
 * but does not implement Serializable, so it cannot go into a serialized object graph.
 */
package com.myapp.bean;

public class BUSINESS_TAG1 {

    private String NAME;
    private String ID;

    private String TYPE_ID;
    private String TYPE_NAME;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String value) {
        this.NAME = value;
    }

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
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
