package com.myapp.bean;

/**
 * A received push message: its title, its text and the page it links to ("" for none).
 */
public class TuiSong {

    private String title;
    private String content;
    private String url;

    /**
     * There are no setters: a message's values are fixed here, whether it came by push or from the
     * database.
     */
    public TuiSong(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
