package com.myapp.bean;

/**
 * Reply of the verification-code request: code "0" means the code was sent, verifCode is the code.
 */
public class Sms {

    /**
     * The code is text. "0" means sent; compare it with equals.
     */
    private String code;
    private String verifCode;

    public String getCode() {
        return code;
    }

    public String getVerifCode() {
        return verifCode;
    }
}
