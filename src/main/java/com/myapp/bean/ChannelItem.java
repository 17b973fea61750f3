package com.myapp.bean;

/**
 * A channel of the default channel list: category id, title, position and selected flag (1 = on).
 */
public class ChannelItem {

    private int id;
    private String name;
    private int orderId;
    private int selected;

    /**
     * All four values are set only here, because the class has no setters.
     */
    public ChannelItem(int id, String name, int orderId, int selected) {
        this.id = id;
        this.name = name;
        this.orderId = orderId;
        this.selected = selected;
    }
}
