/*
 * Image-loading listener that runs the library's default completion handling and then saves each
 * finished avatar bitmap into the shared avatarCache, keyed by URI.
 */
package com.myapp.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.myapp.tool.ImageCache;

import java.lang.ref.SoftReference;

class CommentImageListener extends SimpleImageLoadingListener {

    final CommentAdapter adapter;

    CommentImageListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap image) {
        super.onLoadingComplete(imageUri, view, image);
        // It is held by a SoftReference, so the bitmap can be reclaimed and a later lookup may
        // find null.
        ImageCache.avatarCache.put(imageUri, new SoftReference<>(image));
    }
}
