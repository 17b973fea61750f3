/*
 * Login response envelope: a MESSAGE_INFO code and message alongside the LOGIN_USER_RSP user data,
 * each reached through its own getter.
 */
package com.myapp.bean;

public class Login {

    private MESSAGE_INFO MESSAGE_INFO;
    private LOGIN_USER_RSP LOGIN_USER_RSP;

    public MESSAGE_INFO getMESSAGE_INFO() {
        return MESSAGE_INFO;
    }

    public void setMESSAGE_INFO(MESSAGE_INFO value) {
        this.MESSAGE_INFO = value;
    }

    public LOGIN_USER_RSP getLOGIN_USER_RSP() {
        return LOGIN_USER_RSP;
    }

    public void setLOGIN_USER_RSP(LOGIN_USER_RSP value) {
        this.LOGIN_USER_RSP = value;
    }
}
