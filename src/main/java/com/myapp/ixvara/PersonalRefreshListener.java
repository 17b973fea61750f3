/*
 * On pull-to-refresh, posts PersonalRefreshRunnable to the activity handler, to run after a 1000
 * ms delay.
 */
package com.myapp.ixvara;

import android.support.v4.widget.SwipeRefreshLayout;

// 刷新监听器
class PersonalRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final PersonalHomePageActivity activity;

	PersonalRefreshListener(PersonalHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.handler.postDelayed(new PersonalRefreshRunnable(this), 1000);
	}
}
