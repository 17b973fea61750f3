package com.myapp.tool;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.myapp.ixvara.R;

/**
 * Display options of the image loader: a picture shown while loading, for an empty address and on
 * failure, with the result cached in memory and on disk.
 */
public class ImageOptions {
    /** Options showing the given drawable until the image is there. */
    public static DisplayImageOptions withDefaultImage(int imageRes) {
        // The same drawable stands for loading, for an empty address and for failure. Each call
        // builds a new options object.
        return new DisplayImageOptions.Builder().showImageOnLoading(imageRes).showImageForEmptyUri(imageRes)
                .showImageOnFail(imageRes).cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * build, buildOptions, forResource and create all give withDefaultImage(imageRes).
     */
    public static DisplayImageOptions build(int imageRes) {
        return withDefaultImage(imageRes);
    }

    public static DisplayImageOptions buildOptions(int imageRes) {
        return withDefaultImage(imageRes);
    }

    public static DisplayImageOptions forResource(int imageRes) {
        return withDefaultImage(imageRes);
    }

    public static DisplayImageOptions create(int imageRes) {
        return withDefaultImage(imageRes);
    }

    /** Product pictures and covers. */
    public static DisplayImageOptions defaultOptions() {
        return withDefaultImage(R.drawable.default_imageloader_empty);
    }

    /**
     * getDefaultOptions, coverOptions, getCoverOptions and forCover all give defaultOptions().
     */
    public static DisplayImageOptions getDefaultOptions() {
        return defaultOptions();
    }

    public static DisplayImageOptions coverOptions() {
        return defaultOptions();
    }

    public static DisplayImageOptions getCoverOptions() {
        return defaultOptions();
    }

    public static DisplayImageOptions forCover() {
        return defaultOptions();
    }

    /** User heads. */
    public static DisplayImageOptions headOptions() {
        return withDefaultImage(R.drawable.default_round_head);
    }

    /**
     * getHeadOptions, forHead and avatarOptions all give headOptions().
     */
    public static DisplayImageOptions getHeadOptions() {
        return headOptions();
    }

    public static DisplayImageOptions forHead() {
        return headOptions();
    }

    public static DisplayImageOptions avatarOptions() {
        return headOptions();
    }
}
