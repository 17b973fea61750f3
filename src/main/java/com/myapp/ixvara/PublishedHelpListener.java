/*
 * Opens the help page in WebViewActivity, passing its address under the "url" extra.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.view.View;

class PublishedHelpListener implements View.OnClickListener {
	final PublishedActivity activity;

	PublishedHelpListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("url", "http://www.app.example/sc.html");
		intent.setClass(activity, WebViewActivity.class);
		activity.startActivity(intent);
	}
}
