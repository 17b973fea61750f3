/*
 * Receives SMS SDK event results and, on success, passes the country code and phone number from
 * the event data map to registerSmsUser; other results are ignored.
 */
package com.myapp.ixvara;

import cn.smssdk.EventHandler;

import java.util.HashMap;

class SmsVerifyHandler extends EventHandler {

	final EditMyProfileActivity activity;

	SmsVerifyHandler(EditMyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterEvent(int event, int result, Object data) {
		if (result == -1) { // 事件成功完成
			@SuppressWarnings("unchecked")
			HashMap<String, String> phoneMap = (HashMap<String, String>) data;
			String country = phoneMap.get("country"); // 国家号码
			String phone = phoneMap.get("phone"); // 手机号码
			activity.registerSmsUser(country, phone);
		}
	}
}
