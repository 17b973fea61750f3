/*
 * Head-image click handler for MyInterestAdapter rows. It opens PersonalHomePageActivity for the
 * good's poster, passing the user id, head URL and user name read from the InterestGood captured
 * when the row was bound.
 */
package com.myapp.adapter;

import android.content.Intent;
import android.view.View;

import com.myapp.ixvara.PersonalHomePageActivity;
import com.ixvara.dao.InterestGood;

class UserProfileClickListener implements View.OnClickListener {
	final MyInterestAdapter owner;
	private final InterestGood good;

	UserProfileClickListener(MyInterestAdapter myInterestAdapter, InterestGood good) {
		owner = myInterestAdapter;
		this.good = good;
	}

	@Override
	public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(owner.activity, PersonalHomePageActivity.class);
        // intValue sends the id as an int extra, so the receiving screen must read an int; a null
        // user id throws NullPointerException here.
        intent.putExtra("userId", good.getUserId().intValue());
        intent.putExtra("userHeadUrl", good.getUserHeadUrl());
        intent.putExtra("userName", good.getUserName());
        owner.activity.startActivity(intent);
	}
}
