/*
 * Serializable ID and NAME pair; PACKAGE_RSP_B keeps a list of these, so it must remain
 * Serializable too.
 */
package com.myapp.bean;

import java.io.Serializable;

public class Brand_Detail implements Serializable {

    private String ID;
    private String NAME;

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
}
