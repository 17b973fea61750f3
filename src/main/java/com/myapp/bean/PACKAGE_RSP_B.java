/*
 * Serializable body of Lable: a list of Brand_Detail entries plus a single BUSINESS_TAG.
 */
package com.myapp.bean;

import java.io.Serializable;
import java.util.List;

public class PACKAGE_RSP_B implements Serializable {

    private List<Brand_Detail> PACKAGE;
    /**
     * The field and its type share the name BUSINESS_TAG, so the getter and setter spell out the
     * type with its package.
     */
    private  BUSINESS_TAG BUSINESS_TAG;

    public List<Brand_Detail> getPACKAGE() {
        return PACKAGE;
    }

    public void setPACKAGE(List<Brand_Detail> value) {

        this.PACKAGE = value;
    }

    public com.myapp.bean.BUSINESS_TAG getBUSINESS_TAG() {
        return BUSINESS_TAG;
    }

    public void setBUSINESS_TAG(com.myapp.bean.BUSINESS_TAG value) {
        this.BUSINESS_TAG = value;
    }
}
