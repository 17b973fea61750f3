/*
 * Stops every pending share download when the dialog sees the Back key or any key-down event, and
 * tells the user sharing has stopped.
 */
package com.myapp.ixvara;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lidroid.xutils.exception.DbException;
import com.myapp.tool.ToastUtil;

class ShareCancelKeyListener implements DialogInterface.OnKeyListener {
	final GoodDetailActivity activity;

	ShareCancelKeyListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| event.getAction() == KeyEvent.ACTION_DOWN) {
			try {
				activity.downloadManager.stopAllDownload();
				ToastUtil.show(activity, "您已停止分享...", true);
			} catch (DbException e) {
				e.printStackTrace();
			}

		}
		// Returning false lets the key still reach the dialog's default handling.
		return false;
	}
}
