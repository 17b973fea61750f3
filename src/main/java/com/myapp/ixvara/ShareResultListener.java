/*
 * Receives the share service's result for a share started from ShareDialog, and toasts success or
 * failure in the dialog's activity.
 */
package com.myapp.ixvara;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.m_2;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Shows whether a share from the share menu went through.
 */
class ShareResultListener implements SocializeListeners.SnsPostListener {
	final ShareDialog dialog;

	ShareResultListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(SHARE_MEDIA platform, int stCode, m_2 entity) {
		// Only status 200 counts as success; any other code, for any platform, shows 分享失败.
		Toast.makeText(dialog.activity, stCode == 200 ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
	}
}
