/*
 * Stand-in for com.b.a.b.f.a, the obfuscated name of Universal Image Loader's ImageLoadingListener;
 * com.b.a.b.d_2 hands the real universal-image-loader 1.9.5 callbacks on to it.
 */
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public interface a_2 {
    /** onLoadingStarted. */
    void a(String imageUri, View view);

    /** onLoadingFailed. */
    void a(String imageUri, View view, com.b.a.b.a.b failReason);

    /** onLoadingComplete. */
    void a(String imageUri, View view, Bitmap loadedImage);

    /** onLoadingCancelled. */
    void b(String imageUri, View view);
}
