/*
 * Stand-in for com.b.a.b.c, the obfuscated name of Universal Image Loader's DisplayImageOptions,
 * with its Builder as c_2.a_2. It holds the real universal-image-loader 1.9.5 options.
 */
package com.b.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class c_2 {
    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    /** DisplayImageOptions.Builder. */
    public static class a_2 {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        /** showImageOnLoading (showStubImage). */
        public a_2 a(int imageRes) {
            builder.showImageOnLoading(imageRes);
            return this;
        }

        /** showImageForEmptyUri. */
        public a_2 c(int imageRes) {
            builder.showImageForEmptyUri(imageRes);
            return this;
        }

        /** showImageOnFail. */
        public a_2 d(int imageRes) {
            builder.showImageOnFail(imageRes);
            return this;
        }

        /** cacheInMemory. */
        public a_2 b(boolean cache) {
            builder.cacheInMemory(cache);
            return this;
        }

        /** cacheOnDisc. */
        public a_2 c(boolean cache) {
            builder.cacheOnDisk(cache);
            return this;
        }

        /** bitmapConfig. */
        public a_2 a(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        /** imageScaleType. */
        public a_2 a(com.b.a.b.a.d scaleType) {
            builder.imageScaleType(scaleType.type);
            return this;
        }

        /** resetViewBeforeLoading(). */
        public a_2 a() {
            builder.resetViewBeforeLoading(true);
            return this;
        }

        /** build(). */
        public c_2 d() {
            return new c_2(builder.build());
        }
    }
}
