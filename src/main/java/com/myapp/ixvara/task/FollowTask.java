/*
 * Sends a follow or unfollow request for one user on a background thread and reports success as a
 * Boolean to a ResultCallback. The constructor fixes the request type from isFollow, and
 * onPreExecute shows a loading dialog only when showDialog is true. doInBackground posts the form,
 * and onPostExecute dismisses any dialog before calling back.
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

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 关注TASK
 * 
 */
public class FollowTask extends AsyncTask {
	private ResultCallback callback;
	private Context context;
	private Dialog loadingDialog;
	private String followId = "";
	private String userId = "";
	private boolean showDialog = false;
	/**
	 * Sent as the type parameter. The constructor always overwrites this default: 9002 when
	 * isFollow is true, 9003 otherwise.
	 */
	private String actionType = "9002"; // 默认关注

	public FollowTask(Context context, String followId, String loginUserId,
			boolean isFollow, boolean showDialog, ResultCallback callback) {
		this.context = context;
		this.followId = followId;
		this.showDialog = showDialog;
		this.callback = callback;
		this.userId = loginUserId;
		if (isFollow) {
			actionType = "9002";
		} else {
			actionType = "9003";
		}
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
		return queryFollow();
	}

	/**
	 * Returns TRUE only for an HTTP 200 reply whose MESSAGE_INFO CODE is 0000. Any other status,
	 * code or exception yields false, so the callback never receives null from this task.
	 */
	private Object queryFollow() {
		String PATH = "http://app-server.example/app/Interface/User";
		HttpPost httpRequest = new HttpPost(PATH);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(); // 参数类型
		BasicNameValuePair paramType = new BasicNameValuePair("type",
				actionType); // 请求的类型
		BasicNameValuePair paramUserId = new BasicNameValuePair("userId",
				userId);
		BasicNameValuePair paramFollowUserId = new BasicNameValuePair(
				"followId", followId);
		params.add(paramType);
		params.add(paramUserId);
		params.add(paramFollowUserId);
		httpRequest.getParams().setParameter("http.connection.timeout", 5000);
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse httpResponse = new DefaultHttpClient()
					.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				System.out.println("result:" + strResult);
				JSONObject jsonObj = new JSONObject(strResult);
				JSONObject jsonMsg = jsonObj.optJSONObject("MESSAGE_INFO");
				return "0000".equals(jsonMsg.optString("CODE")); // 查询成功！
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	// 待更新界面元素：onPostExecute函数内
	@Override
	protected void onPostExecute(Object result) {
		// Exceptions thrown by dismiss or by the callback are caught and logged, so they do not
		// propagate out of onPostExecute.
		try {
			// 如果加载框存在，关闭加载框
			if (loadingDialog != null) {
				// Dismissed without an isShowing check, and before the callback runs, which is the
				// reverse of CategoryListTask's order.
				loadingDialog.dismiss();
			}
			if (callback != null) {
				callback.onResult(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * FollowKeyListener swallows home and search key presses; other keys, including back, keep the
	 * dialog's default handling.
	 */
	private void showLoadingDialog(Context context, int resLayout) {
		FollowKeyListener keyListener = new FollowKeyListener(this);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = new AlertDialog.Builder(context).create();
		loadingDialog.setOnKeyListener(keyListener);
		loadingDialog.show();
		// Called after show() because AlertDialog installs its own content when first shown and
		// would replace a view set before that.
		loadingDialog.setContentView(resLayout);
	}
}
