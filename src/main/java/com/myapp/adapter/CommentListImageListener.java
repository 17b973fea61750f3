/*
 * Image-loading listener that runs the default completion handling, then puts each finished avatar
 * into avatarCache for CommentListAdapter to reuse.
 */
package com.myapp.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.myapp.tool.ImageCache;

import java.lang.ref.SoftReference;

class CommentListImageListener extends SimpleImageLoadingListener {

    final CommentListAdapter adapter;

    CommentListImageListener(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap image) {
        super.onLoadingComplete(imageUri, view, image);
        // Wrapped in a SoftReference keyed by URI, so a later lookup may find the bitmap
        // reclaimed.
        ImageCache.avatarCache.put(imageUri, new SoftReference<>(image));
    }
}
