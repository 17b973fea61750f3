/*
 * Stand-in for com.b.a.b.a.d, the obfuscated name of Universal Image Loader's ImageScaleType; each
 * constant names the real universal-image-loader 1.9.5 one.
 */
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public enum d {
    IN_SAMPLE_INT(ImageScaleType.IN_SAMPLE_INT);

    public final ImageScaleType type;

    d(ImageScaleType type) {
        this.type = type;
    }
}
