/*
 * Loads one page of the users who liked a package, with no dialog, and passes the list plus paging
 * data to a ListResultCallback. doInBackground posts the package ID and page number, parses
 * PAGE_INFO into the pageInfo field, and maps each PACKAGE entry to a GoodBelike. onPostExecute
 * hands both to the callback. pageInfo is written on the worker thread and read only in
 * onPostExecute, which AsyncTask runs after doInBackground returns.
 */
package com.myapp.ixvara.task;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取点赞列表
 * 
 */
public class LikerListTask extends AsyncTask {
	private ListResultCallback callback;
	private Context context;
	private String packageId = ""; // 打包ID
	private String pageNum = ""; // 页码
	/**
	 * Stays null unless a reply with CODE 0000 arrives, so the callback can receive a null page
	 * object.
	 */
	private com.myapp.model.PageInfo pageInfo; // 分页对象

	public LikerListTask(Context context, String pageNum, String id,
			ListResultCallback callback) {
		this.context = context;
		this.packageId = id;
		this.pageNum = pageNum;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return queryLiker();
	}

	/**
	 * Returns a list only when the status is 200 and CODE is 0000; the list is empty when PACKAGE
	 * is absent or empty. Every other outcome, including any exception, returns null.
	 */
	private Object queryLiker() {
		List<com.ixvara.dao.GoodBelike> list = new ArrayList<com.ixvara.dao.GoodBelike>();
		String PATH = "http://app-server.example/app/Interface/Package";
		HttpPost httpPost = new HttpPost(PATH);
		httpPost.getParams().setParameter("http.connection.timeout", 5000);
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		BasicNameValuePair paramId = new BasicNameValuePair("type", "1026");
		BasicNameValuePair ID = new BasicNameValuePair("ID", packageId); // 打包ID
		// pageNum is sent verbatim; for example, "2" posts PAGE_NUM=2, and no numeric check is
		// made here.
		BasicNameValuePair PAGE_NUM = new BasicNameValuePair("PAGE_NUM", pageNum); // 页码
		// 添加要传递的参数
		parameters.add(paramId);
		parameters.add(ID);
		parameters.add(PAGE_NUM);

		try {
			// 设置httpPost请求参数
			httpPost.setEntity(new UrlEncodedFormEntity(parameters, "UTF-8"));
			HttpResponse httpResponse = new DefaultHttpClient()
					.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				com.myapp.tool.ToastUtil.show("result===" + strResult);
				JSONObject jsonObj = new JSONObject(strResult);
				JSONObject jsonMsg = jsonObj.optJSONObject("MESSAGE_INFO");
				if ("0000".equals(jsonMsg
						.optString("CODE"))) { // 查询成功！
					JSONObject jsonPage = jsonObj.optJSONObject("PAGE_INFO");
					com.myapp.model.PageInfo pageInfoModel = new com.myapp.model.PageInfo();
					pageInfoModel.setNumber(jsonPage.optInt("NUMBER"));
					pageInfoModel.setNext(jsonPage.optInt("NEXT"));
					pageInfoModel.setCount(jsonPage.optInt("COUNT"));
					pageInfoModel.setPages(jsonPage.optInt("PAGES"));
					// Assigned before the entries are parsed, so if a later entry throws, the
					// callback still gets this page info along with a null result.
					this.pageInfo = pageInfoModel;
					JSONObject jsonPackageRSP = jsonObj
							.optJSONObject("PACKAGE_RSP");
					JSONArray arr = jsonPackageRSP.optJSONArray("PACKAGE");
					if (arr != null && arr.length() > 0) {
						for (int i = 0; i < arr.length(); i++) {
							JSONObject jsonObject = arr.optJSONObject(i);
							com.ixvara.dao.GoodBelike temp = new com.ixvara.dao.GoodBelike();
							// GoodBelike fields hold values their names don't suggest: name gets
							// the package entry ID, id the liker ID, summary LOGIN_NAME, tag NAME
							// and category HEAD_PIC_URL. Code that reads these objects must use
							// this mapping.
							temp.setName(jsonObject.optString("ID"));
							JSONObject jsonLike = jsonObject
									.optJSONObject("LIKER");
							temp.setId(jsonLike.optLong("ID"));
							temp.setSummary(jsonLike.optString("LOGIN_NAME"));
							temp.setTag(jsonLike.optString("NAME"));
							temp.setCategory(jsonLike.optString("HEAD_PIC_URL"));
							list.add(temp);
						}
					}
					return list;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 待更新界面元素：onPostExecute函数内
	@Override
	protected void onPostExecute(Object result) {
		// The first argument is the list or null; the second is the page info or null.
		if (callback != null) {
			callback.onResult(result, pageInfo);
		}
	}
}
