/*
 * Serializable response that pairs MESSAGE_INFO with PACKAGE_RSP_B, which holds Brand_Detail
 * entries and one BUSINESS_TAG. Each bean type in that graph implements Serializable, as Java
 * serialization requires.
 */
package com.myapp.bean;

import java.io.Serializable;

public class Lable implements Serializable {

    private MESSAGE_INFO MESSAGE_INFO;
    private PACKAGE_RSP_B PACKAGE_RSP;

    public MESSAGE_INFO getMESSAGE_INFO() {
        return MESSAGE_INFO;
    }

    public void setMESSAGE_INFO(MESSAGE_INFO value) {
        this.MESSAGE_INFO = value;
    }

    public PACKAGE_RSP_B getPACKAGE_RSP() {
        return PACKAGE_RSP;
    }

    public void setPACKAGE_RSP(PACKAGE_RSP_B value) {
        this.PACKAGE_RSP = value;
    }
}
