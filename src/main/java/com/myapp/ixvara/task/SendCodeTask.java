/*
 * Asks the server for a verification code for a phone number. It posts the phone and the device's
 * MAC address on a worker thread, then passes the reply text to the callback on the UI thread. An
 * exception or any status other than 200 gives null.
 */
package com.myapp.ixvara.task;

import android.content.Context;
import android.os.AsyncTask;

import com.myapp.tool.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * @Description 获取验证码: the callback gets the server's JSON text, or null on failure
 */
public class SendCodeTask extends AsyncTask {
	private Context context;
	private String phone;
	private ResultCallback callback;

	public SendCodeTask(Context context, String phone, ResultCallback callback) {
		this.context = context;
		this.phone = phone;
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		HttpPost request = new HttpPost("http://api.shop.example/app/verification-code");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("phone", phone));
		// The MAC is looked up inside doInBackground, so that lookup runs off the UI thread along
		// with the request.
		nameValuePairs.add(new BasicNameValuePair("mac", ToastUtil.getMacAddress(context)));
		try {
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
			HttpResponse response = new DefaultHttpClient().execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				return EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
			// Catching every Exception also covers encoding and request errors. The task then
			// returns null and the callback still runs.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// A null callback means the answer is simply dropped.
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
