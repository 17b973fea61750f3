/*
 * Asks the server for its current version string and passes it to a ResultCallback, optionally
 * behind a loading dialog. onPreExecute shows the dialog only when showDialog is true, and
 * doInBackground posts type "0" as a UTF-8 form. checkVersion returns the top-level version field
 * when the reply is HTTP 200 and its top-level code is "0000"; any other outcome returns null.
 * onPostExecute closes the dialog if one exists and then calls the callback, swallowing anything
 * it throws.
 */
package com.myapp.ixvara.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.myapp.ixvara.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 获取服务端的版本号
 */
public class VersionCheckTask2 extends AsyncTask {
	private Context context;
	/**
	 * When false no dialog is created, dialog stays null and onPostExecute skips the dismissal.
	 */
	private boolean showDialog = false;
	private Dialog dialog;
	private ResultCallback callback;
	public VersionCheckTask2(Context context, boolean showDialog,ResultCallback callback) {
		super();
		this.context = context;
		this.showDialog = showDialog;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showDialog) {
			showLoadingDialog(context, R.layout.loading_process_dialog_anim);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return checkVersion();
	}

	/**
	 * 获取Service端的版本号
	 * 
	 * @return
	 */
	private Object checkVersion() {
		try {
			String url = "http://server.example/app/getVersionInfo";
			HttpPost httpPost = new HttpPost(url);
			// The 5000 ms connect timeout is set on this request's parameters only.
			org.apache.http.params.HttpParams params = httpPost.getParams();
			/*
			 * 参数名:type
			 */
			params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
			List<BasicNameValuePair> reqParams = new ArrayList<BasicNameValuePair>();
			reqParams.add(new BasicNameValuePair("type", "0"));
			StringEntity entity = new UrlEncodedFormEntity(reqParams, "UTF-8");
			httpPost.setEntity(entity);
			org.apache.http.client.HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpPost);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				HttpEntity responseEntity = httpResponse.getEntity();
				String result = EntityUtils.toString(responseEntity);

				/*
				 * 返回结果到处理页面
				 */
				JSONObject jsonObject = new JSONObject(result);
				// The code is read at the top level rather than under MESSAGE_INFO as in the list
				// tasks; a missing key gives "" and so a null result.
				String code = jsonObject.optString("code");
				// On success the version text is returned as a String; optString gives "" when
				// version is absent, so the callback can receive an empty string rather than null.
				if ("0000".equals(code)) {
					// 获取版本号
					return jsonObject.optString("version");
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			
			// This broad handler catches the JSON errors; the two handlers above already take the
			// HTTP protocol and I/O exceptions.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The try also covers the callback, so an exception thrown there is only printed and never
		// reaches the caller.
		try {
			if (dialog != null) {
				dialog.dismiss();
			}
			if (callback != null) {
				callback.onResult(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示加载等待进度条
	 * 
	 * @param context
	 * @param id
	 */
	private void showLoadingDialog(Context context, int id) {
		// While shown, the dialog consumes HOME and SEARCH; BACK still cancels it, since
		// cancelable keeps its default.
		VersionDialogKeyListener keyListener = new VersionDialogKeyListener(
				this);
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		AlertDialog ddalog = builder.create();
		dialog = ddalog;
		dialog.setOnKeyListener(keyListener);
		dialog.show();
		// Called after show() so AlertDialog's own content setup does not replace the layout;
		// outside touches are left at their default here.
		dialog.setContentView(id);
	}
}
