/*
 * A named group: ID and NAME strings plus its own list of PACKAGE items. PACKAGE_RSP_TIME collects
 * these groups into a list.
 */
package com.myapp.bean;

import java.util.List;

public class PACKAGE_TYPE {

    private String ID;
    private String NAME;
    private List<PACKAGE> PACKAGE;

    public List<PACKAGE> getPACKAGE() {
        return PACKAGE;
    }

    public void setPACKAGE(List<PACKAGE> value) {
        this.PACKAGE = value;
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
}
