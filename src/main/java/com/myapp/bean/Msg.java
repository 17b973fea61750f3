/*
 * Response with only a MESSAGE_INFO code and message, the same shape as EditPwd.
 */
package com.myapp.bean;

public class Msg {

    private MESSAGE_INFO MESSAGE_INFO;

    public MESSAGE_INFO getMESSAGE_INFO() {
        return MESSAGE_INFO;
    }

    public void setMESSAGE_INFO(MESSAGE_INFO value) {
        this.MESSAGE_INFO = value;
    }
}
