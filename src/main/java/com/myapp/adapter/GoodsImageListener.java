/*
 * Image-loading listener that runs the default completion handling, then saves each loaded cover
 * into goodsImageCache keyed by URI for GoodsAdapter to reuse.
 */
package com.myapp.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.myapp.tool.ImageCache;

import java.lang.ref.SoftReference;

class GoodsImageListener extends SimpleImageLoadingListener {

    final GoodsAdapter adapter;

    GoodsImageListener(GoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap image) {
        super.onLoadingComplete(imageUri, view, image);
        // A SoftReference lets the bitmap be reclaimed, after which loadImage fetches it again.
        ImageCache.goodsImageCache.put(imageUri, new SoftReference<>(image));
    }
}
