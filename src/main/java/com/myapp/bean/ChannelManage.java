/*
 * Builds a static list of ten default ChannelItem entries once, when the class loads. Each entry
 * passes 1 as its last argument, and the first two entries share the same first number.
 */
package com.myapp.bean;

import java.util.ArrayList;
import java.util.List;

public class ChannelManage {
    public static List<ChannelItem> defaultUserChannels;

    static {
                // Because of i++, the first entry receives 0 and the tenth receives 9, which
                // matches each entry's index in the list.
                int i=0;
        defaultUserChannels = new ArrayList<ChannelItem>();
        defaultUserChannels.add(new ChannelItem(2218,"推荐", i++, 1));
        defaultUserChannels.add(new ChannelItem(2218,"包包", i++, 1));
        defaultUserChannels.add(new ChannelItem(2217,"丝巾", i++, 1));
        defaultUserChannels.add(new ChannelItem(2219,"服装", i++, 1));
        defaultUserChannels.add(new ChannelItem(2215,"鞋子", i++, 1));
        defaultUserChannels.add(new ChannelItem(2216,"腕表", i++, 1));
        defaultUserChannels.add(new ChannelItem(2213,"皮带", i++, 1));
        defaultUserChannels.add(new ChannelItem(2212,"钱夹", i++, 1));
        defaultUserChannels.add(new ChannelItem(2211,"饰品", i++, 1));
        defaultUserChannels.add(new ChannelItem(2214,"眼镜", i++, 1));
   }
    private boolean userExist = false;
}
