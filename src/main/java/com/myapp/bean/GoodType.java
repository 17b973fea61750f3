/*
 * Paged response: a MESSAGE_INFO code and message, a PACKAGE_RSP holding the list of PACKAGE
 * items, and a PAGE_INFO with number, next, count and page total as strings.
 */
package com.myapp.bean;

public class GoodType {

    private MESSAGE_INFO MESSAGE_INFO;
    private PACKAGE_RSP PACKAGE_RSP;

    private PAGE_INFO PAGE_INFO;

    public MESSAGE_INFO getMESSAGE_INFO() {
        return MESSAGE_INFO;
    }

    public void setMESSAGE_INFO(MESSAGE_INFO value) {
        this.MESSAGE_INFO = value;
    }

    public PACKAGE_RSP getPACKAGE_RSP() {
        return PACKAGE_RSP;
    }

    public void setPACKAGE_RSP(PACKAGE_RSP value) {
        this.PACKAGE_RSP = value;
    }

    public PAGE_INFO getPAGE_INFO() {
        return PAGE_INFO;
    }

    public void setPAGE_INFO(PAGE_INFO value) {
        this.PAGE_INFO = value;
    }
}
