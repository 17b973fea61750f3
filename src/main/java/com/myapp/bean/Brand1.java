package com.myapp.bean;

/**
 * A brand (category) filter entry: its ID as the requests send it and its shown name.
 */
public class Brand1 {

    /**
     * Both fields stay null until set, because there is no constructor that fills them.
     */
    private String ID;
    private String name;

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }
}
