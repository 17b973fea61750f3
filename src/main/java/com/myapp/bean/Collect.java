/*
 * Response envelope that pairs a MESSAGE_INFO code and message with a PACKAGE_RSP_C holding a list
 * of Collect_detail entries.
 */
package com.myapp.bean;

public class Collect {

    private MESSAGE_INFO MESSAGE_INFO;
    private PACKAGE_RSP_C PACKAGE_RSP;

    public MESSAGE_INFO getMESSAGE_INFO() {
        return MESSAGE_INFO;
    }

    public void setMESSAGE_INFO(MESSAGE_INFO value) {
        this.MESSAGE_INFO = value;
    }

    public PACKAGE_RSP_C getPACKAGE_RSP() {
        return PACKAGE_RSP;
    }

    public void setPACKAGE_RSP(PACKAGE_RSP_C value) {
        this.PACKAGE_RSP = value;
    }
}
