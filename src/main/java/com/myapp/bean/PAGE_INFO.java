/*
 * Paging data sent with GoodType: NUMBER, NEXT, COUNT and PAGES, all strings that stay null until
 * set. Callers must parse them to ints before comparing a page number with the page total.
 */
package com.myapp.bean;

public class PAGE_INFO {

    private String NUMBER;
    private String NEXT;
    private String COUNT;
    private String PAGES;

    public String getNUMBER() {
        return NUMBER;
    }

    public void setNUMBER(String value) {
        this.NUMBER = value;
    }

    public String getNEXT() {
        return NEXT;
    }

    public void setNEXT(String value) {
        this.NEXT = value;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String value) {
        this.COUNT = value;
    }

    public String getPAGES() {
        return PAGES;
    }

    public void setPAGES(String value) {
        this.PAGES = value;
    }
}
