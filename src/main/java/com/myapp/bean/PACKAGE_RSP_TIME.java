/*
 * Holds a list of PACKAGE_TYPE groups, each with its own id, name and PACKAGE items.
 */
package com.myapp.bean;

import java.util.List;

public class PACKAGE_RSP_TIME {

    private List<PACKAGE_TYPE> PACKAGE_TYPE;

    public List<PACKAGE_TYPE> getPACKAGE_TYPE() {
        return PACKAGE_TYPE;
    }

    public void setPACKAGE_TYPE(List<PACKAGE_TYPE> value) {
        this.PACKAGE_TYPE = value;
    }
}
