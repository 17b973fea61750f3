package com.myapp.bean;

/**
 * Reply of a picture upload; code "0000" means the upload succeeded.
 */
public class MessgeInfo {

    /**
     * The code is text, so compare it with equals("0000") and not by reference.
     */
    private String code;

    public String getCode() {
        return code;
    }
}
