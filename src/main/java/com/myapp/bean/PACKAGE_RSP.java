/*
 * Holds the list of PACKAGE items under a field of the same name.
 */
package com.myapp.bean;

import java.util.List;

public class PACKAGE_RSP {

    private List<PACKAGE> PACKAGE;

    public List<PACKAGE> getPACKAGE() {
        return PACKAGE;
    }

    public void setPACKAGE(List<PACKAGE> value) {
        this.PACKAGE = value;
    }
}
