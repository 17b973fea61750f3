package com.myapp.tool;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options of the image loader, as ImageOptions makes them.
 */
public class ImageOptionsUtil {
    /**
     * Same result as ImageOptions.withDefaultImage.
     */
    public static DisplayImageOptions buildOptions(int imageRes) {
        return ImageOptions.withDefaultImage(imageRes);
    }
}
