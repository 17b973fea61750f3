/*
 * Advances the shared SelectedImages.loadedCount up to the image count, posting a what-1 message
 * to the adapter's refreshHandler for each step.
 */
package com.myapp.ixvara;

import android.os.Message;

import com.myapp.tool.SelectedImages;

class PublishedLoadRunnable implements Runnable {

    final PublishedActivity.ImageGridAdapter adapterHolder;

    PublishedLoadRunnable(final PublishedActivity.ImageGridAdapter adapter){
        this.adapterHolder = adapter;
    }

    @Override
    public void run() {
        // With 3 images and loadedCount 0, this posts 3 messages.
        while (SelectedImages.loadedCount < SelectedImages.images.size()) {
            SelectedImages.loadedCount++;
            Message message = new Message();
            message.what = 1;
            adapterHolder.refreshHandler.sendMessage(message);
        }
        // This message is always posted, so a redraw follows even when the loop did not run.
        Message message = new Message();
        message.what = 1;
        adapterHolder.refreshHandler.sendMessage(message);
    }
}
