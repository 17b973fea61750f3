/*
 * Sends a user's phone, name and signature to the server as a form POST and reports a Boolean to a
 * ResultCallback. onPreExecute optionally shows a modal loading dialog, and doInBackground runs
 * updateUser off the UI thread. onPostExecute closes the dialog before passing the result on.
 */
package com.myapp.ixvara.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class UserUpdateTask extends AsyncTask {

	private Context context;

	private String phone = "";
	private String name = "";
	private String userId = "";
	private String signature = "";

	private boolean showDialog = false;

	private ResultCallback callback;

	private Dialog dialog;

	public UserUpdateTask(Context context, String phone, String name,
			String userId, String signature, boolean showDialog,
			ResultCallback callback) {
		this.context = context;
		this.phone = phone;
		this.name = name;
		this.userId = userId;
		this.signature = signature;
		this.showDialog = showDialog;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (showDialog) {
			showLoading(context, R.layout.loading_process_dialog_anim);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return updateUser();
	}

	/**
	 * Yields true only for a 200 response whose MESSAGE_INFO.CODE is "0000". A non-200 status or
	 * any other code gives false. So does any exception, including one from a reply without
	 * MESSAGE_INFO.
	 */
	private Object updateUser() {
		String url = "http://server.example/app/Interface/User";
		HttpPost post = new HttpPost(url);
		post.getParams().setParameter("http.connection.timeout", 5000);
		List<NameValuePair> datas = new ArrayList<NameValuePair>();
		// The request kind goes in the type field alongside the user's data. All five values are
		// form-encoded as UTF-8.
		BasicNameValuePair key1 = new BasicNameValuePair("type", 9004 + "");
		BasicNameValuePair key2 = new BasicNameValuePair("phone", phone);
		BasicNameValuePair key3 = new BasicNameValuePair("name", name);
		BasicNameValuePair key4 = new BasicNameValuePair("userId", userId);
		BasicNameValuePair key5 = new BasicNameValuePair("signature",
				this.signature);
		datas.add(key1);
		datas.add(key2);
		datas.add(key3);
		datas.add(key4);
		datas.add(key5);

		try {
			post.setEntity(new UrlEncodedFormEntity(datas, HTTP.UTF_8));
			HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(post);

			if (response.getStatusLine().getStatusCode() == 200) {

				HttpEntity entity = response.getEntity();
				String result = EntityUtils.toString(entity);
				ToastUtil.log("result===" + result);

				JSONObject jo = new JSONObject(result);
				JSONObject matchObj = jo.optJSONObject("MESSAGE_INFO");
				String code = matchObj.optString("CODE");
				if ("0000".equals(code)) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected void onPostExecute(Object result) {

		// The dialog is closed first. The callback then runs whenever it is set, receiving false
		// on any failure.
		if (dialog != null)
			dialog.dismiss();

		if (callback != null)
			callback.onResult(result);

	}

	/**
	 * Closes any dialog left from an earlier call before creating a new one, so only one is
	 * referenced. Content is set after show() so that the AlertDialog layout does not replace it,
	 * and outside touches cannot close the dialog.
	 */
	private void showLoading(Context context, int layout) {

		// 处理按键事件
		DialogInterface.OnKeyListener keyListener = new UserUpdateKeyListener(this);

		// 创建并显示对话框
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		dialog = new AlertDialog.Builder(context).create();
		dialog.setOnKeyListener(keyListener);
		dialog.show();
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(false);
	}
}
