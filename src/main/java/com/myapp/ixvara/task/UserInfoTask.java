/*
 * Fetches one user's profile (type 9001) from the User interface in the background and passes a
 * UserInfo to a ResultCallback. onPreExecute may show a loading dialog guarded by
 * UserInfoKeyBlocker. loadUser posts the ID and copies the USER_INFO fields into the userInfo
 * field. onPostExecute dismisses the dialog and then calls back. The same UserInfo instance comes
 * back on every path, so a failed request yields an object with none or only some fields filled,
 * never null.
 */
package com.myapp.ixvara.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.R;
import com.ixvara.dao.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 
 *   用户个人信息查询(type=9001)
 *
 */
public class UserInfoTask extends
		CompatAsyncTask<Object, Object, Object> {
	private Dialog progressDialog; // 进度条读取
	private Context context;
	private ResultCallback callback;
	private boolean showDialog = false; // 是否显示加载进度框

	private String userId = "";
	/**
	 * Created once per task and returned on every path, including failures, so the callback always
	 * receives this object.
	 */
	private UserInfo userInfo = new UserInfo();

	public UserInfoTask(Context context, String userId, 
			boolean isShow, ResultCallback callback) {
		this.context = context;
		this.showDialog = isShow;
		this.callback = callback;
		this.userId = userId;
	}

	// 方法1：onPreExecute（）
	// 作用：执行 线程任务前的操作
	@Override
	protected void onPreExecute() {
		// 执行前显示提示
		super.onPreExecute();
		if (showDialog)
			showLoadingDialog(context,
					R.layout.loading_process_dialog_anim);
	}

	// 连接网络，执行运行，用来返回值
	@Override
	protected Object doInBackground(Object... params) {
		Object obj = loadUser();
		return obj;
	}

	/**
	 * Fields are copied only when the status is 200, CODE is 0000, and USER_INFO_RSP with
	 * USER_INFO is present. If one of these objects is absent the read throws, and the catch
	 * leaves userInfo filled only as far as parsing got.
	 */
	private Object loadUser() {
		String url = "http://server.example/app/Interface/User";
		HttpPost post = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "9001"));
		// The user ID goes under the lowercase key id, not userId as in the package tasks.
		params.add(new BasicNameValuePair("id", userId));
		post.getParams().setParameter("http.connection.timeout", 5000);  //设置连接超时
		try {
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse res = httpClient.execute(post);
			if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				String result = EntityUtils.toString(res.getEntity());
				ToastUtil.showMessage("result:" + result);

				JSONObject jObj = new JSONObject(result);
				// 处理异常
				JSONObject msgInfo = jObj.optJSONObject("MESSAGE_INFO");
				String errorcode = msgInfo.optString("CODE");
				if (!"0000".equals(errorcode)) {
					return userInfo; // 查询结束
				}
				// 数据拼接
				JSONObject userInfoObj = jObj.optJSONObject("USER_INFO_RSP");
				JSONObject uOj = userInfoObj.optJSONObject("USER_INFO");
						// Absent keys default to 0 for the numeric reads and an empty string for
						// the text reads, so a sparse profile still yields a usable object.
						userInfo.setId(uOj.optLong("ID")); // 用户Id
						userInfo.setLoginName(uOj.optString("LOGIN_NAME")); // 登陆名称
						userInfo.setName(uOj.optString("NAME")); // 昵称
						userInfo.setHeadPicUrl(uOj.optString("HEAD_PIC_URL")); // 头像
						userInfo.setPhone(uOj.optString("PHONE")); // 电话
						
						userInfo.setUpdateCount(uOj.optInt("UPDATE_COUNT")); // 总上传数  
						userInfo.setFansTotal(uOj.optInt("FANS_TOTAL")); // 总粉丝数  
						userInfo.setFollowedTotal(uOj.optInt("FOLLOWED_TOTAL")); // 总关注数  
						userInfo.setSharedTotal(uOj.optInt("SHARED_TOTAL")); // 总被分享数  
						userInfo.setNoticeNum(uOj.optInt("NOTICE_NUM")); // 新通知总数  
						userInfo.setShareUrl(uOj.optString("SHARE_URL")); // 分享URL  
						userInfo.setSignature(uOj.optString("SIGNATURE")); // 签名  
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return userInfo;
	}

	// 方法3：onPostExecute(Object result）
	// 作用：耗时方法结束后执行该方法
	@Override
	protected void onPostExecute(Object result) {
		// The dialog is dismissed first, then the single-argument onResult runs. An exception from
		// either step is logged, not propagated.
		try {
			if (progressDialog != null)
				progressDialog.dismiss();
			if (callback != null)
				callback.onResult(result);
		} catch (Exception e) {
			e.printStackTrace(); 
		}
	}

	/**
	 * Any earlier dialog is dismissed before a new one is created. Back is not consumed by the key
	 * listener, so it can still cancel the dialog.
	 */
	private void showLoadingDialog(Context context, int resId) {
		DialogInterface.OnKeyListener keyListener = new UserInfoKeyBlocker(
				this);
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = new AlertDialog.Builder(context).create();
		progressDialog.setOnKeyListener(keyListener);
		progressDialog.show();
		progressDialog.setContentView(resId);
	}
}
