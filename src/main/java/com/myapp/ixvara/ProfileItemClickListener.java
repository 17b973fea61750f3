package com.myapp.ixvara;

import android.view.View;

import com.myapp.adapter.FansAdapter;

/**
 * 项目点击监听器
 */
class ProfileItemClickListener implements FansAdapter.OnItemClickListener {
	final ProfileInfoActivity activity;

	ProfileItemClickListener(ProfileInfoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Currently does nothing on click.
	 */
	@Override
	public void onItemClick(View v, int pos) {
	}
}
