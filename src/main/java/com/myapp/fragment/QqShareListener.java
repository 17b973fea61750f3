/*
 * Reports a QQ share result: status 200 shows a success toast, and any other status shows a
 * failure toast, both with duration 0 (Toast.LENGTH_SHORT).
 */
package com.myapp.fragment;

import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

class QqShareListener implements SocializeListeners.SnsPostListener {
	
	final ShareMenuListener parent; 

	QqShareListener(ShareMenuListener parent) {
		this.parent = parent;
	}

	@Override
	public void a() {

	}

	@Override
	public void a(com.umeng.socialize.bean.SHARE_MEDIA media, int stCode, com.umeng.socialize.bean.m_2 entity) {
		if (stCode == 200) {
			Toast.makeText(parent.fragment.getActivity(),
					"分享成功", 0).show();
		} else {
			Toast.makeText(parent.fragment.getActivity(),
					"分享失败", 0).show();
		}

	}

}
