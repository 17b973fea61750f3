/*
 * Fetches the brand category list on a background thread and hands it to a ResultCallback on the
 * UI thread, showing a loading dialog while the request runs. onPreExecute shows the dialog,
 * doInBackground posts a form request and parses the JSON reply into BrandModel objects, and
 * onPostExecute passes the result to the callback and then closes the dialog. The dialog is kept
 * in loadingDialog, which showLoadingDialog and onPostExecute share.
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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取品牌分类信息
 * 
 */
public class CategoryListTask extends AsyncTask {
	private Context context;

	/**
	 * Set by showLoadingDialog; onPostExecute dismisses it only if it is still showing.
	 */
	private Dialog loadingDialog;

	private ResultCallback callback;

	public CategoryListTask(Context context, ResultCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		showLoadingDialog(this.context, R.layout.loading_process_dialog_anim);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return queryCategoryList();
	}

	/**
	 * Returns a List of BrandModel on HTTP 200, which is empty when CODE is not 0000. Any other
	 * status, or any exception, returns null, so the callback must check for null before casting.
	 */
	private Object queryCategoryList() {
		List<com.ixvara.dao.BrandModel> list = new ArrayList<com.ixvara.dao.BrandModel>();
		String PATH = "http://app-server.example/app/Interface/Package";
		HttpPost httpPost = new HttpPost(PATH);
		httpPost.getParams().setParameter("http.connection.timeout", 5000);
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		BasicNameValuePair paramId = new BasicNameValuePair("type", "1009");
		// 添加要传递的参数
		parameters.add(paramId);

		try {
			// 设置httpPost请求参数
			httpPost.setEntity(new UrlEncodedFormEntity(parameters, "UTF-8"));
			HttpResponse httpResponse = new DefaultHttpClient()
					.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				System.out.println("result:" + strResult);
				JSONObject jsonObj = new JSONObject(strResult);
				JSONObject jsonMsg = jsonObj.optJSONObject("MESSAGE_INFO");
				JSONObject jsonPackageRSP = jsonObj
						.optJSONObject("PACKAGE_RSP");
				if ("0000".equals(jsonMsg
						.optString("CODE"))) { // 查询成功！
					JSONArray arr = jsonPackageRSP.optJSONArray("PACKAGE");
					for (int i = 0; i < arr.length(); i++) {
						JSONObject jsonObject = arr.optJSONObject(i);
						com.ixvara.dao.BrandModel temp = new com.ixvara.dao.BrandModel();
						String name = jsonObject.optString("NAME");
						// The logo field gets only the first character of the name; for example,
						// NAME Alpha gives logo A.
						String logo = name.substring(0, 1);
						// ID arrives as a string. If it is missing or not numeric, parseLong
						// throws, the outer catch logs it, and the whole call returns null,
						// dropping the entries parsed so far.
						temp.setId(Long.parseLong(jsonObject.optString("ID")));
						temp.setName(name);
						temp.setLogoUrl(logo);
						list.add(temp);
					}
				}
				return list;
			}
		} catch (ClientProtocolException e) { // 请求协议异常
			e.printStackTrace();
		} catch (IOException e) { // 网络连接错误
			e.printStackTrace();
		} catch (Exception e) { // 其他错误
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The callback runs before the dialog is dismissed, so the dialog is still on screen while
		// the callback works.
		if(callback!= null){
			callback.onResult(result);
		}
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}

	public void showLoadingDialog(Context context, int resLayout) {
		CategoryKeyListener keyListener = new CategoryKeyListener(this);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		// Any earlier dialog was dismissed above, so this task keeps at most one loading dialog.
		loadingDialog = new AlertDialog.Builder(context).create();
		loadingDialog.setOnKeyListener(keyListener);
		loadingDialog.show();
		// setContentView comes after show() because AlertDialog builds its own layout when it is
		// first shown, which would replace a view set earlier.
		loadingDialog.setContentView(resLayout);
	}
}
