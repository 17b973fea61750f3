package com.myapp.tool;

import com.b.a.b.c_2;

/**
 * Display options of the image loader, as ImageOptions makes them.
 */
public class ImageOptionsUtil {
    public static c_2 buildOptions(int imageRes) {
        return ImageOptions.withDefaultImage(imageRes);
    }
}
