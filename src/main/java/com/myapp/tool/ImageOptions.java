package com.myapp.tool;

import com.b.a.b.c_2;
import com.myapp.ixvara.R;

/**
 * Display options of the image loader: a picture shown while loading, for an empty address and on
 * failure, with the result cached in memory and on disk.
 */
public class ImageOptions {
    /** Options showing the given drawable until the image is there. */
    public static c_2 withDefaultImage(int imageRes) {
        return new c_2.a_2().a(imageRes).c(imageRes).d(imageRes).b(true).c(true).d();
    }

    public static c_2 build(int imageRes) {
        return withDefaultImage(imageRes);
    }

    public static c_2 buildOptions(int imageRes) {
        return withDefaultImage(imageRes);
    }

    public static c_2 forResource(int imageRes) {
        return withDefaultImage(imageRes);
    }

    public static c_2 create(int imageRes) {
        return withDefaultImage(imageRes);
    }

    /** Product pictures and covers. */
    public static c_2 defaultOptions() {
        return withDefaultImage(R.drawable.default_imageloader_empty);
    }

    public static c_2 getDefaultOptions() {
        return defaultOptions();
    }

    public static c_2 coverOptions() {
        return defaultOptions();
    }

    public static c_2 getCoverOptions() {
        return defaultOptions();
    }

    public static c_2 forCover() {
        return defaultOptions();
    }

    /** User heads. */
    public static c_2 headOptions() {
        return withDefaultImage(R.drawable.default_round_head);
    }

    public static c_2 getHeadOptions() {
        return headOptions();
    }

    public static c_2 forHead() {
        return headOptions();
    }

    public static c_2 avatarOptions() {
        return headOptions();
    }
}
