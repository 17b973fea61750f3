package com.myapp.ixvara;

import android.support.v7.widget.RecyclerView;

/**
 * Loads the next page when the last item is reached; isInitialized blocks repeat requests.
 */
class ProfileScrollListener extends RecyclerView.OnScrollListener {
	final ProfileInfoActivity activity;

	ProfileScrollListener(ProfileInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		// Cached rows come without paging: there is no next page to ask for until the server answers.
		if (activity.isInitialized || activity.paging == null) {
			return;
		}

		int pos = activity.layoutManager.findLastVisibleItemPosition();
		if (pos == activity.adapter.getItemCount() - 1) {
			// 说明到底了。
			activity.isInitialized = true;
			activity.loadMore(activity.paging.getNextPage());
		}
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
	}
}
