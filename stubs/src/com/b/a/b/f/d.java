/*
 * Stand-in for com.b.a.b.f.d, the obfuscated name of Universal Image Loader's
 * SimpleImageLoadingListener: every callback of com.b.a.b.f.a_2 does nothing until overridden.
 */
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public class d implements a_2 {
    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, com.b.a.b.a.b failReason) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void b(String imageUri, View view) {
    }
}
