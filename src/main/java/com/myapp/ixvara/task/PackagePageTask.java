/*
 * Loads one page of a user's packages as CollectGoodModel items, with no dialog, and hands them
 * with paging data to a ListResultCallback. doInBackground posts the page number and user ID,
 * stores PAGE_INFO in the pageInfo field when it is present, and maps each PACKAGE entry.
 * onPostExecute then passes the list and the page info on. The request here sets no connection
 * timeout, unlike the other tasks in this package.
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

public class PackagePageTask extends AsyncTask {
	/**
	 * Stays null when the reply lacks PAGE_INFO or the request fails, so the callback must allow
	 * for that.
	 */
	private com.myapp.model.PageInfo pageInfo; // 分页相关参数
	private ListResultCallback callback; // 返回结果集
	private String pageNum = "";// 页码
	private String userId = "";// 用户ID

	public PackagePageTask(Context context, String pageNum, String userId,
			ListResultCallback callback) {
		super();
		this.pageNum = pageNum;
		this.userId = userId;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return queryPackagePage();
	}

	/**
	 * Returns the list, possibly empty, only on HTTP 200 with CODE 0000. Any other status, code or
	 * exception returns null.
	 */
	private Object queryPackagePage() {
		List<com.ixvara.dao.CollectGoodModel> pageList = new ArrayList<com.ixvara.dao.CollectGoodModel>();
		String PATH = "http://app-server.example/app/Interface/Package";
		HttpPost httpRequest = new HttpPost(PATH);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(); // 参数类型
		BasicNameValuePair paramId = new BasicNameValuePair("type", "1003"); // 查询打包列表接口编号
		BasicNameValuePair paramPageNum = new BasicNameValuePair("PAGE_NUM",
				pageNum); // 页码
		BasicNameValuePair paramUserId = new BasicNameValuePair("userId",
				userId); // 登录的用户ID
		params.add(paramId);
		params.add(paramPageNum);
		params.add(paramUserId);
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse httpResponse = new DefaultHttpClient()
					.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				com.myapp.tool.ToastUtil.show("result:" + strResult);
				JSONObject jsonObj = new JSONObject(strResult);
				JSONObject jsonMsg = jsonObj.optJSONObject("MESSAGE_INFO");
				if ("0000".equals(jsonMsg
						.optString("CODE"))) { // 查询成功！
					// 首先获取页码相关信息
					JSONObject jsonPage = jsonObj.optJSONObject("PAGE_INFO");
					// PAGE_INFO is optional here, so a reply without it still yields the list,
					// with pageInfo left null.
					if (jsonPage != null) {
						com.myapp.model.PageInfo pageInfoModel = new com.myapp.model.PageInfo();
						pageInfoModel.setNumber(jsonPage.optInt("NUMBER"));
						pageInfoModel.setNext(jsonPage.optInt("NEXT"));
						pageInfoModel.setCount(jsonPage.optInt("COUNT"));
						pageInfoModel.setPages(jsonPage.optInt("PAGES"));
						this.pageInfo = pageInfoModel;
					}

					JSONObject jsonPackageRSP = jsonObj
							.optJSONObject("PACKAGE_RSP");
					// PACKAGE_RSP is read without a null check; if it is absent, the exception is
					// caught below and the method returns null.
					JSONArray arr = jsonPackageRSP.optJSONArray("PACKAGE");
					if (arr != null && arr.length() > 0) {
						for (int i = 0; i < arr.length(); i++) {
							JSONObject jsonObject = arr.optJSONObject(i);
							com.ixvara.dao.CollectGoodModel temp = new com.ixvara.dao.CollectGoodModel();
							// ID is read with optLong, so a missing or non-numeric ID becomes 0
							// instead of stopping the page.
							temp.setId(jsonObject.optLong("ID"));
							temp.setName(jsonObject.optString("NAME"));
							temp.setUrl(jsonObject.optString("THUMBNAIL_URL"));
							// CollectGoodModel setters get fields their names don't suggest: price
							// holds DESCRIPTION, desc WIDTH, type HEIGHT and shopName BRAND_NAME.
							// shopUrl, imageUrl and thumbUrl get the F, S and D highlight fields,
							// and tag gets PRICE.
							temp.setPrice(jsonObject.optString("DESCRIPTION"));
							temp.setDesc(jsonObject.optString("WIDTH"));
							temp.setType(jsonObject.optString("HEIGHT"));
							temp.setShopName(jsonObject.optString("BRAND_NAME"));
							temp.setShopUrl(jsonObject
									.optString("F_HIGHLIGHT"));
							temp.setImageUrl(jsonObject
									.optString("S_HIGHLIGHT"));
							temp.setThumbUrl(jsonObject
									.optString("D_HIGHLIGHT"));
							temp.setTag(jsonObject.optString("PRICE"));
							JSONObject jsonBusiness = jsonObject
									.optJSONObject("BUSINESS_TAG");
							// Without BUSINESS_TAG, count, author, contact and remark stay unset.
							// Otherwise count gets the tag ID as an int (optInt gives 0 if it
							// isn't numeric), author NAME, contact TYPE_ID and remark TYPE_NAME.
							if (jsonBusiness != null) {
								temp.setCount(jsonBusiness.optInt("ID"));
								temp.setAuthor(jsonBusiness.optString("NAME"));
								temp.setContact(jsonBusiness
										.optString("TYPE_ID"));
								temp.setRemark(jsonBusiness
										.optString("TYPE_NAME"));
							}
							pageList.add(temp);
						}
					}
					return pageList;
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
		// result is the list or null, and pageInfo can be null on its own; for example, a
		// successful page without PAGE_INFO.
		if (callback != null) {
			callback.onResult(result, pageInfo);
		}
	}
}
