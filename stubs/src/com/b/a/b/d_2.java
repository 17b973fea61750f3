/*
 * Stand-in for com.b.a.b.d, the obfuscated name under which the app calls Universal Image Loader's
 * ImageLoader. Each call is handed on to the real universal-image-loader 1.9.5.
 */
package com.b.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class d_2 {
    private static final d_2 instance = new d_2();

    /** ImageLoader.getInstance(). */
    public static d_2 a() {
        return instance;
    }

    /** displayImage(uri, view, options, listener). */
    public void a(String uri, ImageView view, c_2 options, com.b.a.b.f.a_2 listener) {
        ImageLoader.getInstance().displayImage(uri, view, options.options, wrap(listener));
    }

    /** displayImage(uri, view, options). */
    public void a(String uri, ImageView view, c_2 options) {
        ImageLoader.getInstance().displayImage(uri, view, options.options);
    }

    /** loadImage(uri, options, listener). */
    public void a(String uri, c_2 options, com.b.a.b.f.a_2 listener) {
        ImageLoader.getInstance().loadImage(uri, options.options, wrap(listener));
    }

    /** clearMemoryCache(). */
    public void d() {
        ImageLoader.getInstance().clearMemoryCache();
    }

    /** clearDiscCache(). */
    public void f() {
        ImageLoader.getInstance().clearDiskCache();
    }

    private static ImageLoadingListener wrap(final com.b.a.b.f.a_2 listener) {
        if (listener == null) {
            return null;
        }
        return new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.a(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.a(imageUri, view, new com.b.a.b.a.b());
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.a(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                listener.b(imageUri, view);
            }
        };
    }
}
