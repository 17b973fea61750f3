/*
 * Handles the SMS verification-code reply for CheckPhoneFragment. The JSON string is parsed into
 * an Sms with Gson. Code "0" stores the returned code in the fragment's countryCode field and
 * starts a 60-second CodeCountDownTimer that ticks every 1000 ms.
 */
package com.myapp.fragment;

import android.widget.Toast;

import com.google.gson.Gson;
import com.myapp.bean.Sms;
import com.myapp.ixvara.task.ResultCallback;

import java.lang.reflect.Type;

class SmsCodeCallback implements ResultCallback {
	
	final CheckPhoneFragment fragment;

	SmsCodeCallback(CheckPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Object data) {
		// A null reply does nothing and shows no toast.
		if(data != null) {
			try {
				String jsonString = (String) data;
				Gson gson = new Gson();
				Type productListType = new CheckPhoneSmsTypeToken(this).getType();
				Sms sms = gson
						.fromJson(jsonString, productListType);
				// Any other code shows a failure toast. A non-String reply, a parse error or a
				// null code throws inside the try and is only printed.
				if(sms.getCode().equals("0")) {
					fragment.countryCode = sms.getVerifCode();
					fragment.countDownTimer = fragment.new CodeCountDownTimer(60000L, 1000L);
					fragment.countDownTimer.start();
				} else {
					Toast.makeText(fragment.getActivity(), "获取验证码失败。", 500).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}

}
