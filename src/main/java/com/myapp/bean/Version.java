package com.myapp.bean;

/**
 * Reply of the version check: code "0000" on success, version the newest version name.
 */
public class Version {

    /**
     * The code is text. Compare it with equals("0000").
     */
    private String code;
    private String version;

    public String getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }
}
