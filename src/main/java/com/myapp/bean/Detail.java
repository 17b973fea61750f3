/*
 * Response envelope that pairs a MESSAGE_INFO code and message with a PRODUCT_RSP body, each with
 * its own getter and setter.
 */
package com.myapp.bean;

public class Detail {

    private MESSAGE_INFO MESSAGE_INFO;
    private PRODUCT_RSP PRODUCT_RSP;

    public MESSAGE_INFO getMESSAGE_INFO() {
        return MESSAGE_INFO;
    }

    public void setMESSAGE_INFO(MESSAGE_INFO value) {
        this.MESSAGE_INFO = value;
    }

    public PRODUCT_RSP getPRODUCT_RSP() {
        return PRODUCT_RSP;
    }

    public void setPRODUCT_RSP(PRODUCT_RSP value) {
        this.PRODUCT_RSP = value;
    }
}
