package com.myapp.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.f.d;
import com.myapp.tool.ImageCache;

import java.lang.ref.SoftReference;

/**
 * Stores each finished avatar load in the shared avatar cache so later binds can skip the network.
 */
class CommentImageListener extends d {

    final CommentAdapter adapter;

    CommentImageListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(String imageUri, View view, Bitmap image) {
        super.a(imageUri, view, image);
        // Soft reference lets the cached bitmap be reclaimed under memory pressure.
        ImageCache.avatarCache.put(imageUri, new SoftReference<>(image));
    }
}
