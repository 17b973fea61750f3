/*
 * Loads received likes into MsgBeLikeFragment. The result list becomes the fragment's messages
 * and, when it is not empty, replaces the adapter's contents. Any page info is stored in
 * statsHelper.
 */
package com.myapp.fragment;

import com.myapp.model.PageInfo;
import com.myapp.ixvara.task.ListResultCallback;

import java.util.ArrayList;

class MsgBeLikeDataCallback implements ListResultCallback {
    final MsgBeLikeFragment fragment;

    MsgBeLikeDataCallback(MsgBeLikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result, Object pageInfo) {
        if (result != null) {
            this.fragment.messages.clear();
            this.fragment.messages = (ArrayList) result;
            // An empty result leaves the adapter showing the likes it already had.
            if (this.fragment.messages != null && this.fragment.messages.size() > 0) {
                this.fragment.adapter.clear();
                this.fragment.adapter.addLikes(this.fragment.messages);
                this.fragment.adapter.notifyDataSetChanged();
            }
            if (pageInfo != null) {
                this.fragment.statsHelper = (PageInfo) pageInfo;
            }
        }
    }
}
