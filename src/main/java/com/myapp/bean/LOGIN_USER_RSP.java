/*
 * User data returned with a login: ID, upload flag and URL, update URL, head URL and user name,
 * all strings with plain getters and setters.
 */
package com.myapp.bean;

public class LOGIN_USER_RSP {

    private String UPLOAD_FLAG;
    private String UPLOAD_URL;
    private String UPDATE_URL;
    private String ID;

    public String getUPLOAD_FLAG() {
        return UPLOAD_FLAG;
    }

    public void setUPLOAD_FLAG(String value) {
        this.UPLOAD_FLAG = value;
    }

    public String getUPLOAD_URL() {
        return UPLOAD_URL;
    }

    public void setUPLOAD_URL(String value) {
        this.UPLOAD_URL = value;
    }

    public String getUPDATE_URL() {
        return UPDATE_URL;
    }

    public void setUPDATE_URL(String value) {
        this.UPDATE_URL = value;
    }

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    /**
     * The four fields above stay null until set, but HEAD_URL and USER_NAME start as empty
     * strings. Reading them gives "" rather than null unless a setter passes null.
     */
    private String HEAD_URL="";
    private String USER_NAME="";

    public String getHEAD_URL() {
        return HEAD_URL;
    }

    public void setHEAD_URL(String value) {
        this.HEAD_URL = value;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String value) {
        this.USER_NAME = value;
    }
}
