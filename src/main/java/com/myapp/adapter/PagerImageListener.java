/*
 * Switches an ImagePagerAdapter's progress indicator, progress text, photo view and failure view
 * as an image load moves through its states. Each callback sets all four visibilities, so the
 * result does not depend on the previous state. Progress shows while loading, the photo shows on
 * success, and the failure view shows on both failure and cancellation.
 */
package com.myapp.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PagerImageListener implements ImageLoadingListener {

    final ImagePagerAdapter adapter;

    PagerImageListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The photo stays hidden until onLoadingComplete makes it visible.
        adapter.progressView.setVisibility(View.VISIBLE);
        adapter.progressText.setVisibility(View.VISIBLE);
        adapter.photoView.setVisibility(View.GONE);
        adapter.failView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        adapter.progressView.setVisibility(View.GONE);
        adapter.progressText.setVisibility(View.GONE);
        adapter.photoView.setVisibility(View.GONE);
        adapter.failView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        adapter.progressView.setVisibility(View.GONE);
        adapter.progressText.setVisibility(View.GONE);
        adapter.photoView.setVisibility(View.VISIBLE);
        adapter.failView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // A cancelled load is shown the same way as a failed one.
        adapter.progressView.setVisibility(View.GONE);
        adapter.progressText.setVisibility(View.GONE);
        adapter.photoView.setVisibility(View.GONE);
        adapter.failView.setVisibility(View.VISIBLE);
    }

}
