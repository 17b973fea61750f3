/*
 * Handles a tap on a feed row's follow button: the button's current label chooses between a
 * FollowTask with the follow flag true, reported to FollowCallback, and one with it false,
 * reported to UnfollowCallback, each given the row's item and position.
 */
package com.myapp.adapter;

import android.view.View;
import android.widget.Button;

import com.myapp.ixvara.task.FollowTask;
import com.ixvara.dao.PackageItem;

class AttentionClickListener implements View.OnClickListener {
	final FindOutAdapter owner;
	AttentionClickListener(FindOutAdapter adapter,Button btn,PackageItem item,int position) {
		owner = adapter;
		button = btn;
		good = item;
		this.position = position;
	}

	private final Button button;
	private final PackageItem good;
	private final int position;
	@Override
	public void onClick(View v) {
		String btnText = button.getText().toString();
		// The label is set by FindOutAdapter.bindAttentionButton from the local fans table; any
		// other label makes the tap do nothing.
		if ("关注".equals(btnText)) {
			new FollowTask(owner.activity,
					good.getUserId()
							.toString(),
					owner.userId, true, true,
					new FollowCallback(this,good,position))
					.execute();

		} else if ("已关注".equals(btnText)) {
			new FollowTask(
					owner.activity,
					good.getUserId()
							.toString(),
					owner.userId, false, true,
					new UnfollowCallback(this,good,position))
					.execute();
		}
	}

}
