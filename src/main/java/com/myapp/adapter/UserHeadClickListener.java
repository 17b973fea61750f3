/*
 * Opens PersonalHomePageActivity for a post's author, passing the author's id, head URL and name
 * as the "userId", "userHeadUrl" and "userName" extras, all read from the PackageItem rather than
 * from the local user table.
 */
package com.myapp.adapter;

import android.content.Intent;
import android.view.View;

import com.myapp.ixvara.PersonalHomePageActivity;
import com.ixvara.dao.PackageItem;

class UserHeadClickListener implements View.OnClickListener {
	private final PackageItem good;
	final FindOutAdapter owner;
	UserHeadClickListener(FindOutAdapter adapter,PackageItem item) {
		owner = adapter;
		good = item;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		intent.setClass(owner.activity, PersonalHomePageActivity.class);
		intent.putExtra("userId", good.getUserId());
		intent.putExtra("userHeadUrl", good.getUserHeadUrl());
		intent.putExtra("userName", good
				.getUserName());
		owner.activity
				.startActivity(intent);
	}
}
