/*
 * Response envelope that pairs a MESSAGE_INFO code and message with a KeyContent whose PACKAGE
 * list holds Key names.
 */
package com.myapp.bean;

public class KeyWords {

    private MESSAGE_INFO MESSAGE_INFO;
    private KeyContent PACKAGE_RSP;

    public MESSAGE_INFO getMESSAGE_INFO() {
        return MESSAGE_INFO;
    }

    public void setMESSAGE_INFO(MESSAGE_INFO value) {
        this.MESSAGE_INFO = value;
    }

    public KeyContent getPACKAGE_RSP() {
        return PACKAGE_RSP;
    }

    public void setPACKAGE_RSP(KeyContent value) {
        this.PACKAGE_RSP = value;
    }
}
