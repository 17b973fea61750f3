/*
 * Queries the Package interface for a page of combinations using a caller-given type code. It
 * hands the raw JSON array, not parsed objects, to a ListResultCallback. A loading dialog is shown
 * before the request and dismissed after the callback returns. Paging data parsed in the
 * background is kept in the pageInfo field for that callback.
 */
package com.myapp.ixvara.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

// 组合查询(多个)
public class PackageArrayTask extends AsyncTask<Object, Object, Object> {
	private String pageNum = "";
	/**
	 * The only constructor always replaces this initial value with its t argument.
	 */
	private String type = "1013";
	private Dialog progressDialog; // 进度条读取
	private Context context;
	private ListResultCallback callback;
	private PageInfo pageInfo = null;

	public PackageArrayTask(Context context, String t, String p,
			ListResultCallback callback2) {
		this.context = context;
		this.type = t;
		this.pageNum = p;
		this.callback = callback2;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		showLoadingDialog(this.context, R.layout.loading_process_dialog_anim);
	}

	@Override
	protected Object doInBackground(Object... params) {
		Object obj = loadPackages();
		return obj;
	}

	/**
	 * Returns the PACKAGE JSONArray when it holds at least one entry. Returns null for a non-200
	 * status, a CODE other than 0000, a missing or empty array, or any exception.
	 */
	private Object loadPackages() {
		String url = "http://server.example/app/Interface/Package";
		HttpPost post = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", this.type));
		params.add(new BasicNameValuePair("PAGE_NUM", pageNum));
		try {
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse res = httpClient.execute(post);
			if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				String result = EntityUtils.toString(res.getEntity());
				ToastUtil.show("result:" + result);

				JSONObject jObj = new JSONObject(result);
				// 处理异常
				JSONObject msgInfo = jObj.optJSONObject("MESSAGE_INFO");
				String errorcode = msgInfo.optString("CODE");
				if (!"0000".equals(errorcode)) {
					return null; // 查询结束
				}

				// 页码数据 
				JSONObject pageInfoObj = jObj.optJSONObject("PAGE_INFO");
				// A missing PAGE_INFO is tolerated here: pageInfo stays null and parsing
				// continues.
				if (pageInfoObj != null) {
					PageInfo pageInfo = new PageInfo();
					pageInfo.setNumber(pageInfoObj.optInt("NUMBER")); // 当前页
					pageInfo.setNext(pageInfoObj.optInt("NEXT")); // 本页记录个数
					pageInfo.setCount(pageInfoObj.optInt("COUNT")); // 总记录数
					pageInfo.setPages(pageInfoObj.optInt("PAGES")); // 总页数
					this.pageInfo = pageInfo;
				}

				JSONObject bonusObj = jObj.optJSONObject("PACKAGE_RSP");
				// If PACKAGE_RSP is absent, this call throws and the result becomes null through
				// the catch.
				JSONArray cArray = bonusObj.optJSONArray("PACKAGE");
				if (cArray != null && cArray.length() > 0) {
					return cArray;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The callback runs before the dialog is dismissed, so the dialog stays on screen for as
		// long as the callback takes.
		if (callback != null)
			callback.onResult(result, this.pageInfo);

		if (progressDialog != null)
			progressDialog.dismiss();
	}

	/**
	 * Dismisses any earlier dialog first, so repeated calls leave only one on screen. The given
	 * layout replaces the dialog content after show, and touching outside closes it.
	 */
	private void showLoadingDialog(Context context, int resId) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = new AlertDialog.Builder(context).create();
		progressDialog.show();
		progressDialog.setContentView(resId);
		progressDialog.setCanceledOnTouchOutside(true);
	}

}
