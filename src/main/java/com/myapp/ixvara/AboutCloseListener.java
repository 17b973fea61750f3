/*
 * Click handler that closes the about screen by finishing AboutActivity whenever the attached view
 * is tapped.
 */
package com.myapp.ixvara;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {

	final AboutActivity activity;

	AboutCloseListener(AboutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
