/*
 * Replaces the MsgCommentFragment adapter contents with a received list of replies, even an empty
 * one, and stores any page info in statsHelper; a null result changes nothing.
 */
package com.myapp.fragment;

import com.myapp.model.PageInfo;
import com.myapp.ixvara.task.ListResultCallback;

import java.util.ArrayList;

class MsgCommentDataCallback implements ListResultCallback {
    final MsgCommentFragment fragment;

    MsgCommentDataCallback(MsgCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result, Object pageInfo) {
        if (result != null) {
            ArrayList messages = (ArrayList) result;
            this.fragment.adapter.clear();
            this.fragment.adapter.addReplies(messages);
            this.fragment.adapter.notifyDataSetChanged();
            if (pageInfo != null) {
                this.fragment.statsHelper = (PageInfo) pageInfo;
            }
        }
    }
}
