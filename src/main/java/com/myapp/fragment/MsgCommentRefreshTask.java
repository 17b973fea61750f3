/*
 * Runnable posted by MsgCommentRefreshListener; it calls the fragment's loadData, then stops the
 * refresh spinner as soon as that call returns.
 */
package com.myapp.fragment;

class MsgCommentRefreshTask implements Runnable {
    final MsgCommentRefreshListener listener;

    MsgCommentRefreshTask(MsgCommentRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.loadData();
        this.listener.fragment.refreshLayout.setRefreshing(false);
    }
}
