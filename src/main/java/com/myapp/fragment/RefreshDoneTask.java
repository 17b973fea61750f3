/*
 * Runs after the refresh delay: it reloads the fragment's data, then hides the SwipeRefreshLayout
 * spinner.
 */
package com.myapp.fragment;

class RefreshDoneTask implements Runnable {
	
	final MsgBeLikeRefreshListener listener;

	RefreshDoneTask(MsgBeLikeRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.loadData();
		listener.fragment.refreshLayout.setRefreshing(false);
	}
	
}
