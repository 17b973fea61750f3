/*
 * Opens PersonalHomePageActivity for the fans row that was tapped, passing data taken from that
 * row.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.view.View;

import com.myapp.adapter.FansAdapter;
import com.ixvara.dao.Fans;

/**
 * 项目点击监听器
 */
class ProfileItemClickListener implements FansAdapter.OnItemClickListener {
	final ProfileInfoActivity activity;

	ProfileItemClickListener(ProfileInfoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the home page of the user in the tapped row.
	 */
	@Override
	public void onItemClick(View v, int pos) {
		Fans user = activity.adapter.getItem(pos);
		Intent intent = new Intent();
		intent.setClass(activity, PersonalHomePageActivity.class);
		// The id goes out as an int extra through intValue. The head url and name extras are
		// filled from the row's getCity and getAvatarUrl.
		intent.putExtra("userId", user.getId().intValue());
		intent.putExtra("userHeadUrl", user.getCity());
		intent.putExtra("userName", user.getAvatarUrl());
		activity.startActivity(intent);
	}
}
