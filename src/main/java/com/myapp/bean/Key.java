/*
 * A single keyword entry that holds only a NAME string.
 */
package com.myapp.bean;

public class Key {

    private String NAME;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String value) {
        this.NAME = value;
    }
}
