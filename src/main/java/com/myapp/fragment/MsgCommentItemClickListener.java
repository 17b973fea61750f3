package com.myapp.fragment;

import android.view.View;

import com.myapp.adapter.AllReplayAdapter;

/**
 * Item-click listener for the AllReplayAdapter list in MsgCommentFragment; onItemClick has no
 * statements, so a click leaves the fragment unchanged.
 */
class MsgCommentItemClickListener implements AllReplayAdapter.OnItemClickListener {
    final MsgCommentFragment fragment;

    MsgCommentItemClickListener(MsgCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Object object, int position) {
    }
}
