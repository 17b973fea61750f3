/*
 * Redraws the activity's imageAdapter when message code 1 arrives; other codes are ignored.
 */
package com.myapp.ixvara;

import android.os.Handler;
import android.os.Message;

class PublishedMessageHandler extends Handler {

    final PublishedActivity.ImageGridAdapter adapterHolder;

    PublishedMessageHandler(final PublishedActivity.ImageGridAdapter adapter){
        // The no-argument Handler constructor binds to the looper of the creating thread, so
        // handleMessage runs there.
        super();
        this.adapterHolder = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1:
                adapterHolder.activity.imageAdapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
