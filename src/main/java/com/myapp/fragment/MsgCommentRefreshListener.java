/*
 * On pull-to-refresh, posts a MsgCommentRefreshTask on the refresh layout to run 1000 ms later;
 * that task reloads the comment data.
 */
package com.myapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class MsgCommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MsgCommentFragment fragment;

    MsgCommentRefreshListener(MsgCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.refreshLayout.postDelayed(new MsgCommentRefreshTask(this), 1000);
    }
}
