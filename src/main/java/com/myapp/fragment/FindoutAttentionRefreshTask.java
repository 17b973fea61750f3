/*
 * Runnable posted by FindoutAttentionRefreshListener; when it runs, it calls refreshData on that
 * listener's fragment.
 */
package com.myapp.fragment;

class FindoutAttentionRefreshTask implements Runnable {
    final FindoutAttentionRefreshListener listener;

    FindoutAttentionRefreshTask(FindoutAttentionRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.refreshData();
    }
}
