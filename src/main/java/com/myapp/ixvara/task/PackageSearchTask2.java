/*
 * Runs a combination search (type 1010) in the background and hands the matches, as Good objects,
 * to a ListResultCallback together with paging data. The constructor captures every query value.
 * onPreExecute may show a loading dialog guarded by PackageSearchKeyBlocker. searchPackages builds
 * the form, posts it and parses the reply. onPostExecute dismisses the dialog and then calls back
 * with the result and the pageInfo field. The result is an empty list for a server error code or
 * an empty page, but null for a non-200 status or any exception.
 */
package com.myapp.ixvara.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.R;
import com.ixvara.dao.Good;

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
 *    组合搜索（type=1010）
 *
 */
public class PackageSearchTask2 extends AsyncTask<Object, Object, Object> {
	private Dialog progressDialog; // 进度条读取
	private Context context;
	private ListResultCallback callback;
	private PageInfo pageInfo;
	private boolean showDialog = false; // 是否显示加载进度框

	/**
	 * Mapped to the CATEGORY form field in searchPackages: 1 sends 0, 2 sends 1, and any other
	 * value leaves the field out.
	 */
	private int category = 1; // 1：CATEGORY=0，2：CATEGORY=1

	private String packageId;
	private String pageNum = "";
	private String name = "";
	private String userId = "";
	

	public PackageSearchTask2(Context context, String pageNum, String userId, String name, int category,
			String packageId, boolean isShow, ListResultCallback callback) {
		this.context = context;
		this.category = category;
		this.packageId = packageId;
		this.showDialog = isShow;
		this.callback = callback;
		
		this.userId = userId;
		this.name = name;
		this.pageNum = pageNum;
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
		Object obj = searchPackages();
		return obj;
	}

	// 模糊查询
	private Object searchPackages() {
		// Returns null for a non-200 status or any exception. Returns an empty list for a CODE
		// other than 0000 or a missing or empty PACKAGE array. Otherwise returns one Good per
		// entry, in the order the server sent them.
		List<Good> list = new ArrayList<Good>();
		String url = "http://server.example/app/Interface/Package";
		HttpPost post = new HttpPost(url);
		post.getParams().setParameter("http.connection.timeout", 5000); 
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "1010"));
		params.add(new BasicNameValuePair("ID", packageId)); // 组合ID
		params.add(new BasicNameValuePair("userId", userId)); // 用户ID
		params.add(new BasicNameValuePair("PAGE_NUM", pageNum));
		params.add(new BasicNameValuePair("NAME", name));
 
		// Worked example: category 2 adds CATEGORY=1, while category 3 matches neither branch and
		// sends no CATEGORY field at all.
		if (category == 1) {
			params.add(new BasicNameValuePair("CATEGORY", "0"));
		} else if (category == 2) {
			params.add(new BasicNameValuePair("CATEGORY", "1"));
		}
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
					return list;
				}

				// 页吗
				JSONObject pageInfoObj = jObj.optJSONObject("PAGE_INFO");
				// If PAGE_INFO is absent, these reads throw and the whole search returns null
				// through the catch.
				PageInfo pageInfo = new PageInfo();
				pageInfo.setNumber(pageInfoObj.optInt("NUMBER"));
				pageInfo.setNext(pageInfoObj.optInt("NEXT"));
				pageInfo.setCount(pageInfoObj.optInt("COUNT"));
				pageInfo.setPages(pageInfoObj.optInt("PAGES"));
				this.pageInfo = pageInfo;

				// 遍历
				JSONObject bonusObj = jObj.optJSONObject("PACKAGE_RSP");
				JSONArray cArray = bonusObj.optJSONArray("PACKAGE");
				if (cArray == null || cArray.length() <= 0) {
					return list;
				}
				for (int i = 0; i < cArray.length(); i++) {
					JSONObject order = cArray.optJSONObject(i);
					Good packageObj = new Good();
					// ID is read as a string and then parsed. A missing ID gives an empty string
					// and a non-numeric one fails too, so either throws and discards the page as
					// null rather than returning a partial list.
					packageObj.setId(Long.parseLong(order.optString("ID"))); // 组合ID
					packageObj.setName(order.optString("NAME")); // 名称
					packageObj.setThumbnailUrl(order.optString("THUMBNAIL_URL")); // 图片URL
					packageObj.setWidth(order.optInt("WIDTH")); // 宽
					packageObj.setHeight(order.optInt("HEIGHT")); // 高
					packageObj.setDescription(order.optString("DESCRIPTION")); // 描述
					packageObj.setBrandName(order.optString("BRAND_NAME")); // 品牌名
					
					// The three highlight strings are copied unchanged and are empty when their
					// keys are absent.
					packageObj.setFHighlight(order.optString("F_HIGHLIGHT"));
					packageObj.setSHighlight(order.optString("S_HIGHLIGHT"));
					packageObj.setDHighlight(order.optString("D_HIGHLIGHT"));
					packageObj.setPrice(order.optString("PRICE")); // 单价

					// Tag fields are set only when BUSINESS_TAG is present.
					JSONObject userInfoObj = order.optJSONObject("BUSINESS_TAG");
					if (userInfoObj != null) {
						packageObj.setTagId(userInfoObj.optString("ID")); // 标签ID
						packageObj.setTagName(userInfoObj.optString("NAME")); // 标签名称
						packageObj.setTagTypeId(userInfoObj.optString("TYPE_ID")); // 类型ID
						packageObj.setTagTypeName(userInfoObj.optString("TYPE_NAME")); // 类型名称
					}
					list.add(packageObj);
				}
				return list;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	// 方法3：onPostExecute(Object result）
	// 作用：耗时方法结束后执行该方法
	@Override
	protected void onPostExecute(Object result) {
		// The dialog is dismissed before the callback runs. The try logs, rather than propagates,
		// an exception from either step.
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
	 * Replaces any earlier dialog. Unlike PackageListTask5, touch-outside behaviour is left at the
	 * dialog's default.
	 */
	private void showLoadingDialog(Context context, int resId) {
		DialogInterface.OnKeyListener keyListener = new PackageSearchKeyBlocker(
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
