/*
 * Loads, in the background, one page of combinations for the user whose ID is stored under the
 * preference key ID, and hands them to a ListResultCallback as InterestGood objects. The
 * constructor reads that ID once. onPreExecute may show a modal loading dialog guarded by
 * PackageListKeyBlocker. loadPackages posts type 1022, parses the reply and stores paging data in
 * the pageInfo field. onPostExecute dismisses the dialog and then calls back. The result is never
 * null: failures yield an empty or partly filled list.
 */
package com.myapp.ixvara.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.myapp.model.PageInfo;
import com.myapp.tool.PreferenceStore;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.R;
import com.ixvara.dao.InterestGood;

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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 *   按用户查询组合列表(type=1022)
 *
 */
public class PackageListTask5 extends AsyncTask<Object, Object, Object> {
	private Dialog progressDialog; // 进度条读取
	private Context context;
	private ListResultCallback callback;
	/**
	 * The only constructor always replaces this initial value with the caller's page number.
	 */
	private String pageNum = "0";
	private PageInfo pageInfo;
	private boolean showDialog = false; // 是否显示加载进度框

	private String userId = "";
	private PreferenceStore prefs;

	public PackageListTask5(Context context, String pageNum, boolean isShow,
			ListResultCallback callback) {
		this.context = context;
		this.pageNum = pageNum;
		this.showDialog = isShow;
		this.callback = callback;

		// The user ID is read once here, so a stored ID that changes after construction is not
		// seen by this task.
		prefs = new PreferenceStore(this.context);
		// 获取存储的用户ID
		userId = prefs.getString("ID", "");
	}

	// 方法1：onPreExecute（）
	// 作用：执行 线程任务前的操作
	@Override
	protected void onPreExecute() {
		// 执行前显示提示
		super.onPreExecute();
		if (showDialog)
			showLoadingDialog(context, R.layout.loading_process_dialog_anim);
	}

	// 连接网络，执行运行，用来返回值
	@Override
	protected Object doInBackground(Object... params) {
		Object obj = loadPackages();
		return obj;
	}

	/**
	 * Always returns the list. It is empty for a non-200 status or a CODE other than 0000. After
	 * an exception it holds only the entries added before it.
	 */
	private Object loadPackages() {
		List<InterestGood> list = new ArrayList<InterestGood>();
		String url = "http://server.example/app/Interface/Package";
		HttpPost post = new HttpPost(url);
		post.getParams().setParameter("http.connection.timeout", 5000); 
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "1022"));
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("PAGE_NUM", pageNum));
		try {
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse res = httpClient.execute(post);
			if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				String result = EntityUtils.toString(res.getEntity());
				ToastUtil.show("result===" + result);

				JSONObject jObj = new JSONObject(result);
				// 处理异常
				JSONObject msgInfo = jObj.optJSONObject("MESSAGE_INFO");
				String errorcode = msgInfo.optString("CODE");
				if (!"0000".equals(errorcode)) {
					return list; // 查询结束
				}
				// 页码数据
				JSONObject pageInfoObj = jObj.optJSONObject("PAGE_INFO");
				// If PAGE_INFO is absent, these reads throw; the catch returns the still empty
				// list and pageInfo stays null.
				PageInfo pageInfo = new PageInfo();
				pageInfo.setNumber(pageInfoObj.optInt("NUMBER")); // 当前页
				pageInfo.setNext(pageInfoObj.optInt("NEXT")); // 本页记录个数
				pageInfo.setCount(pageInfoObj.optInt("COUNT")); // 总记录数
				pageInfo.setPages(pageInfoObj.optInt("PAGES")); // 总页数
				this.pageInfo = pageInfo;

				// 遍历
				JSONObject bonusObj = jObj.optJSONObject("PACKAGE_RSP");
				JSONArray cArray = bonusObj.optJSONArray("PACKAGE");
				if (cArray != null && cArray.length() > 0) {
					for (int i = 0; i < cArray.length(); i++) {
						JSONObject order = cArray.optJSONObject(i);
						InterestGood packageObj = new InterestGood();
							packageObj.setId(order.optLong("ID")); // 组合ID
							packageObj.setName(order.optString("NAME")); // 名称
							packageObj.setThumbnailUrl(order.optString("THUMBNAIL_URL")); // 图片URL
							packageObj.setWidth(order.optInt("WIDTH")); // 宽
							packageObj.setHeight(order.optInt("HEIGHT")); // 高
							packageObj.setDescription(order.optString("DESCRIPTION")); // 描述
							packageObj.setCreateDate(order.optString("CREATE_DATE")); // 创建时间
							
							packageObj.setToneUrl(order.optString("TONE_URL")); // 语音URL
							packageObj.setToneTime(order.optString("TONE_TIME")); // 语音时长
							
							
							// Publisher fields are set only when USER_INFO is present; otherwise
							// this loop leaves them unset.
							JSONObject userInfoObj = order.optJSONObject("USER_INFO");
							if (userInfoObj != null) {
								packageObj.setPublisherId(userInfoObj.optLong("ID")); // 发布者ID
								packageObj.setLoginName(userInfoObj.optString("LOGIN_NAME")); // 登陆名称
								packageObj.setUserName(userInfoObj.optString("NAME")); // 昵称
								packageObj.setHeadPicUrl(userInfoObj.optString("HEAD_PIC_URL")); // 图片
								packageObj.setPhone(userInfoObj.optString("PHONE")); // 电话
							}
							// Every entry is tagged with the stored user ID. If that ID is empty
							// or not numeric, parseLong throws on the first entry, before any add,
							// so the result is the empty list.
							packageObj.setUserId(Long.parseLong(userId));
						list.add(packageObj);
					}
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	// 方法3：onPostExecute(Object result）
	// 作用：耗时方法结束后执行该方法
	@Override
	protected void onPostExecute(Object result) {
		// The dialog is dismissed before the callback runs. The try logs any exception from either
		// step instead of letting it propagate.
		try {
			if (progressDialog != null)
				progressDialog.dismiss();
			if (callback != null)
				callback.onResult(result, pageInfo);
		} catch (Exception e) {
			e.printStackTrace(); 
		}
	}

	/**
	 * Any earlier dialog is dismissed first, so only one is shown. Home and Search are swallowed
	 * by the key listener and touches outside do not close the dialog. Back is not consumed by the
	 * listener.
	 */
	private void showLoadingDialog(Context context, int resId) {
		DialogInterface.OnKeyListener keyListener = new PackageListKeyBlocker(
				this);
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = new AlertDialog.Builder(context).create();
		progressDialog.setOnKeyListener(keyListener);
		progressDialog.show();
		progressDialog.setContentView(resId);
		progressDialog.setCanceledOnTouchOutside(false); 
	}
}
