/*
 * Serializable CODE and MESSAGE string pair that Collect, Detail, Login and the other envelope
 * beans here each carry as their first field.
 */
package com.myapp.bean;

import java.io.Serializable;

public class MESSAGE_INFO implements Serializable {


    private String CODE;
    private String MESSAGE;

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String value) {
        this.CODE = value;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String value) {
        this.MESSAGE = value;
    }
}
