/*
 * Response envelope shaped like Detail, except that its PRODUCT_RSP field has the type
 * PRODUCT_RSP_d instead of PRODUCT_RSP.
 */
package com.myapp.bean;

public class ManyDetail {

    private MESSAGE_INFO MESSAGE_INFO;
    private PRODUCT_RSP_d PRODUCT_RSP;

    public MESSAGE_INFO getMESSAGE_INFO() {
        return MESSAGE_INFO;
    }

    public void setMESSAGE_INFO(MESSAGE_INFO value) {
        this.MESSAGE_INFO = value;
    }

    public PRODUCT_RSP_d getPRODUCT_RSP() {
        return PRODUCT_RSP;
    }

    public void setPRODUCT_RSP(PRODUCT_RSP_d value) {
        this.PRODUCT_RSP = value;
    }
}
