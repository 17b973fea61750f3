/*
 * Holds the list of PACKAGE1 items under the field name PACKAGE.
 */
package com.myapp.bean;

import java.util.List;

public class PACKAGE_RSP_e {

    private List<PACKAGE1> PACKAGE;

    public List<PACKAGE1> getPACKAGE() {
        return PACKAGE;
    }

    public void setPACKAGE(List<PACKAGE1> value) {
        this.PACKAGE = value;
    }
}
