package com.myapp.ixvara;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the share menu: closes it, tells the ShareCallback which entry it was, and shares to
 * the entry's platform.
 */
class ShareItemClickListener implements AdapterView.OnItemClickListener {
	final ShareDialog dialog;

	ShareItemClickListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.popup.dismiss();
		if (dialog.callback != null) {
			dialog.callback.onClick(position);
		}
		// Every tap reaches the callback, but only entries with a platform share. The position
		// must stay within PLATFORMS.
		if (ShareDialog.PLATFORMS[position] != null) {
			dialog.share(ShareDialog.PLATFORMS[position]);
		}
	}
}
