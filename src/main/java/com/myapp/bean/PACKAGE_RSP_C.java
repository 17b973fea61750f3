/*
 * Holds the list of Collect_detail entries that Collect carries as its PACKAGE_RSP.
 */
package com.myapp.bean;

import java.util.List;

public class PACKAGE_RSP_C {

    private List<Collect_detail> PACKAGE;

    public List<Collect_detail> getPACKAGE() {
        return PACKAGE;
    }

    public void setPACKAGE(List<Collect_detail> value) {
        this.PACKAGE = value;
    }
}
