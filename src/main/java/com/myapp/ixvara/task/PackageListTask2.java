/*
 * Loads one page of packages from the server and reports them to a TripleResultCallback, together
 * with paging data and the users who posted them. doInBackground runs loadPackages, which posts a
 * form (type=1010, the page number, saleType=1), checks MESSAGE_INFO.CODE, and fills the pageInfo,
 * packages and users fields. onPostExecute ignores the returned value and reads those fields
 * instead. On failure the listener therefore gets whatever the lists hold and a pageInfo that may
 * be null.
 */
package com.myapp.ixvara.task;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import com.myapp.model.PageInfo;
import com.ixvara.dao.PackageItem;
import com.ixvara.dao.UserInfo;

public class PackageListTask2 extends CompatAsyncTask {

	private Context context;

	/**
	 * Sent to the server as PAGE_NUM. The constructor always overwrites this default.
	 */
	private String pageNum = "1";

	private PageInfo pageInfo;

	private List<PackageItem> packages = new ArrayList<PackageItem>();

	private List<UserInfo> users = new ArrayList<UserInfo>();

	private TripleResultCallback listener;

	public PackageListTask2(Context context, String pageNum2,
			TripleResultCallback listener) {
		this.context = context;
		this.pageNum = pageNum2;
		this.listener = listener;

	}

	@Override
	protected Object doInBackground(Object... params) {

		return loadPackages();
	}

	@Override
	protected void onPostExecute(Object result) {

		if (listener != null) {

			listener.onResult(packages, pageInfo, users);
		}
	}

	/**
	 * Returns the packages list when the code is "0000" and null otherwise. Any exception,
	 * including one from a missing MESSAGE_INFO, PAGE_INFO or PACKAGE_RSP object, is caught and
	 * also yields null.
	 */
	private Object loadPackages() {

		String url = "http://server.example/app/Interface/Package";
		HttpPost post = new HttpPost(url);
		post.getParams().setParameter("http.connection.timeout", 5000);
		List<BasicNameValuePair> datas = new ArrayList<BasicNameValuePair>();
		BasicNameValuePair params1 = new BasicNameValuePair("type", 1010 + "");
		BasicNameValuePair params2 = new BasicNameValuePair("PAGE_NUM", pageNum);
		BasicNameValuePair params3 = new BasicNameValuePair("saleType", 1 + "");

		datas.add(params1);
		datas.add(params2);
		datas.add(params3);

		try {

			post.setEntity(new UrlEncodedFormEntity(datas, HTTP.UTF_8));
			HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(post);

			if (response.getStatusLine().getStatusCode() == 200) {

				HttpEntity entity = response.getEntity();

				String result = EntityUtils.toString(entity);

				JSONObject obj = new JSONObject(result);

				JSONObject messageInfoObj = obj.optJSONObject("MESSAGE_INFO");

				String code = messageInfoObj.optString("CODE");

				if ("0000".equals(code)) {

					// 解析page
					JSONObject pageObj = obj.optJSONObject("PAGE_INFO");
					PageInfo page = new PageInfo();
					page.setNumber(pageObj.optInt("NUMBER"));
					page.setNext(pageObj.optInt("NEXT"));
					page.setCount(pageObj.optInt("COUNT"));
					page.setPages(pageObj.optInt("PAGES"));
					this.pageInfo = page;

					// 解析package
					JSONObject packageObj = obj.optJSONObject("PACKAGE_RSP");
					JSONArray packageArray = packageObj
							.optJSONArray("PACKAGE");

					// A missing or empty PACKAGE array leaves both lists empty but still counts as
					// success.
					if (packageArray != null && packageArray.length() > 0) {
						PackageItem info = null;
						JSONObject pObj = null;
						for (int i = 0; i < packageArray.length(); i++) {

							pObj = packageArray.optJSONObject(i);
							info = new PackageItem();
							info.setId(pObj.optLong("ID"));
							info.setName(pObj.optString("NAME"));
							info.setThumbnailUrl(pObj.optString("THUMBNAIL_URL"));
							info.setWidth(pObj.optInt("WIDTH"));
							info.setHeight(pObj.optInt("HEIGHT"));
							info.setDescription(pObj.optString("DESCRIPTION"));
							info.setBrandName(pObj.optString("BRAND_NAME"));
							info.setFirstHighlight(pObj.optString("F_HIGHLIGHT"));
							info.setSecondHighlight(pObj
									.optString("S_HIGHLIGHT"));
							info.setThirdHighlight(pObj.optString("D_HIGHLIGHT"));
							info.setPrice(pObj.optString("PRICE"));
							// The same USER_ID is read as an int for the package and as a long for
							// the UserInfo below.
							int uid=pObj.optInt("USER_ID");
							info.setUserId(uid);
							info.setUserName(pObj.optString("USER_NAME"));
							info.setCommentNum(pObj.optInt("COMMENT_NUM"));
							info.setShareUrl(pObj.optString("SHARE_URL"));
							info.setHeadPicUrl(pObj.optString("HEAD_PIC_URL"));

							// One UserInfo is added per package, before the package itself, so
							// users and packages line up by index. For example, users.get(2)
							// belongs to packages.get(2).
							UserInfo userInfo = new UserInfo();
							userInfo.setId(pObj.optLong("USER_ID"));
							userInfo.setName(pObj.optString("USER_NAME"));
							userInfo.setShareUrl(pObj.optString("SHARE_URL"));
							userInfo.setHeadPicUrl(pObj.optString("HEAD_PIC_URL"));
							users.add(userInfo);

							info.setToneUrl(pObj.optString("TONE_URL"));
							info.setToneTime(pObj.optString("TONE_TIME"));

							this.packages.add(info);
						}

					}

					return this.packages;
				}
			}
		} catch (Exception e) {
			// An exception partway through the loop keeps the entries already added, and the
			// listener still receives them.
			e.printStackTrace();
		}

		return null;
	}

}
