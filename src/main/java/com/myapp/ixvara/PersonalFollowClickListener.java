/*
 * Toggles following based on the button's current label: 关注 follows, 已关注 unfollows, and any other
 * text does nothing.
 */
package com.myapp.ixvara;

import android.view.View;

class PersonalFollowClickListener implements View.OnClickListener {
	final PersonalHomePageActivity activity;

	PersonalFollowClickListener(PersonalHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String buttonText = activity.attentionButton.getText().toString();
		if ("关注".equals(buttonText)) {
			activity.toggleAttention(true);
		} else if ("已关注".equals(buttonText)) {
			activity.toggleAttention(false);
		}
	}
}
