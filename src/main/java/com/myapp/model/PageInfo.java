package com.myapp.model;

/**
 * Paging of a list reply (PAGE_INFO): NUMBER is the current page, NEXT the page to ask for next,
 * COUNT the number of rows and PAGES the number of pages. A list has more to load while the
 * current page is not the last one.
 */
public class PageInfo {

    private int number;
    private int next;
    private int count;
    private int pages;

    public void setNumber(int number) {
        this.number = number;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Fields missing from a reply stay 0, so an unfilled PageInfo reads as page 0 of 0.
     */
    public int getCurrentPage() {
        return number;
    }

    /**
     * This is the server's value, not number plus one.
     */
    public int getNextPage() {
        return next;
    }

    // The number of pages under the names its callers use.

    public int getTotalPage() {
        return pages;
    }

    public int getTotalPages() {
        return pages;
    }

    public int getPageCount() {
        return pages;
    }
}
