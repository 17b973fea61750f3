/*
 * Fetches one page of packages for the logged-in user on a background thread. It returns them as
 * FindOutToday items to a TripleResultCallback, together with paging data and a parallel list of
 * UserInfo authors. The user ID is read from PreferenceStore in the constructor, and onPreExecute
 * shows a loading dialog only when showDialog is true. doInBackground posts the query and fills
 * the returned list, pageInfo and userList, and onPostExecute dismisses the dialog and calls back
 * with all three.
 */
package com.myapp.ixvara.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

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
 * 获取用户的打包列表
 * 
 */
public class PackageListTask4 extends AsyncTask {
	private com.myapp.model.PageInfo pageInfo; // 分页相关参数
	private TripleResultCallback callback;
	private Context context;
	private Dialog loadingDialog;
	/**
	 * Sent as PAGE_NUM; the default 0 is always replaced by the constructor argument.
	 */
	private String pageNum = "0";
	private boolean showDialog = false;
	private com.myapp.tool.PreferenceStore prefs;
	private String userId = "";
	/**
	 * Gets one UserInfo per parsed package, in the same order as the returned list, so index i in
	 * both lists refers to the same entry.
	 */
	private List<com.ixvara.dao.UserInfo> userList = new ArrayList<com.ixvara.dao.UserInfo>();
	private TextView loadingMessage;

	public PackageListTask4(Context context, String pageNum,
			boolean showDialog, TripleResultCallback callback) {
		this.context = context;
		this.pageNum = pageNum;
		this.showDialog = showDialog;
		this.callback = callback;
		this.prefs = new com.myapp.tool.PreferenceStore(this.context);
		// Read once at construction, so this task posts whichever user ID was stored at that
		// moment.
		this.userId = this.prefs.getString("ID", new String[] { "" });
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
		return queryPackageList();
	}

	/**
	 * Unlike the sibling tasks, this always returns a list and never null. The list is empty on a
	 * non-200 status, on a CODE other than 0000, or on an exception before the first entry. If an
	 * exception stops the loop, it holds the entries parsed so far.
	 */
	private Object queryPackageList() {
		List<com.ixvara.dao.FindOutToday> list = new ArrayList<com.ixvara.dao.FindOutToday>();
		String PATH = "http://app-server.example/app/Interface/Package";
		HttpPost httpPost = new HttpPost(PATH);
		httpPost.getParams().setParameter("http.connection.timeout", 5000);
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		BasicNameValuePair paramId = new BasicNameValuePair("type", "1023"); // 请求标识
		BasicNameValuePair paramUserId = new BasicNameValuePair("userId",
				userId); // 用户ID
		BasicNameValuePair paramPageNum = new BasicNameValuePair("PAGE_NUM",
				pageNum); // 页码
		BasicNameValuePair paramBeginDate = new BasicNameValuePair(
				"BEGIN_DATE", "20140621000000");
		// END_DATE comes from TimeUtils.getCurrentTime() when the request is built on the worker
		// thread, while BEGIN_DATE is a fixed value.
		BasicNameValuePair paramEndDate = new BasicNameValuePair("END_DATE",
				com.myapp.tool.TimeUtils.getCurrentTime());
		// 添加要传递的参数
		parameters.add(paramId);
		parameters.add(paramUserId);
		parameters.add(paramPageNum);
		parameters.add(paramBeginDate);
		parameters.add(paramEndDate);

		try {
			// 设置httpPost请求参数
			httpPost.setEntity(new UrlEncodedFormEntity(parameters, "UTF-8"));
			HttpResponse httpResponse = new DefaultHttpClient()
					.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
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
					// Assigned before the entries are parsed, so it is kept even if the loop fails
					// partway.
					pageInfo = pageInfoModel;
					JSONObject jsonPackageRSP = jsonObj
							.optJSONObject("PACKAGE_RSP");
					JSONArray arr = jsonPackageRSP.optJSONArray("PACKAGE");
					if (arr != null && arr.length() > 0) {
						for (int i = 0; i < arr.length(); i++) {
							JSONObject jsonObject = arr.optJSONObject(i);
							com.ixvara.dao.FindOutToday temp = new com.ixvara.dao.FindOutToday();
							// A missing or non-numeric ID makes parseLong throw. The catch below
							// logs it, and the entries already added are returned.
							temp.setId(Long.parseLong(jsonObject
									.optString("ID")));
							temp.setTitle(jsonObject.optString("NAME"));
							temp.setImageUrl(jsonObject
									.optString("THUMBNAIL_URL"));
							// FindOutToday setters get fields unrelated to their names: clickCount
							// gets WIDTH, likeCount HEIGHT, link DESCRIPTION and address
							// BRAND_NAME. Phone, website and email get the three highlight fields,
							// openTime PRICE, rank USER_ID, tag USER_NAME, status COMMENT_NUM,
							// description SHARE_URL and note HEAD_PIC_URL.
							temp.setClickCount(jsonObject.optInt("WIDTH"));
							temp.setLikeCount(jsonObject.optInt("HEIGHT"));
							temp.setLink(jsonObject.optString("DESCRIPTION"));
							temp.setAddress(jsonObject.optString("BRAND_NAME"));
							temp.setPhone(jsonObject.optString("F_HIGHLIGHT"));
							temp.setWebsite(jsonObject.optString("S_HIGHLIGHT"));
							temp.setEmail(jsonObject.optString("D_HIGHLIGHT"));
							temp.setOpenTime(jsonObject.optString("PRICE"));
							temp.setRank(jsonObject.optInt("USER_ID"));
							temp.setTag(jsonObject.optString("USER_NAME"));
							temp.setStatus(jsonObject.optInt("COMMENT_NUM"));
							temp.setDescription(jsonObject.optString("SHARE_URL"));
							temp.setNote(jsonObject.optString("HEAD_PIC_URL"));

							// The author fields are copied again into a UserInfo so that the
							// callback gets them as a separate list.
							com.ixvara.dao.UserInfo userItem = new com.ixvara.dao.UserInfo();
							userItem.setId(jsonObject.optLong("USER_ID"));
							userItem.setName(jsonObject.optString("USER_NAME"));
							userItem.setShareUrl(jsonObject.optString("SHARE_URL"));
							userItem.setHeadPicUrl(jsonObject.optString("HEAD_PIC_URL"));
							userList.add(userItem);
							// extra holds TONE_URL and thumbnail holds TONE_TIME.
							temp.setExtra(jsonObject.optString("TONE_URL"));
							temp.setThumbnail(jsonObject.optString("TONE_TIME"));
							JSONObject businessTag = jsonObject
									.optJSONObject("BUSINESS_TAG");
							// BUSINESS_TAG is optional. Without it, region, city, province and
							// district stay unset; otherwise they get ID, NAME, TYPE_ID and
							// TYPE_NAME.
							if (businessTag != null) {
								temp.setRegion(businessTag.optString("ID"));
								temp.setCity(businessTag.optString("NAME"));
								temp.setProvince(businessTag
										.optString("TYPE_ID"));
								temp.setDistrict(businessTag
										.optString("TYPE_NAME"));
							}
							list.add(temp);
						}
					}
				}
			}
		} catch (ClientProtocolException e) { // 请求协议异常
			e.printStackTrace();
		} catch (IOException e) { // 网络连接错误
			e.printStackTrace();
		} catch (Exception e) { // 其他错误
			e.printStackTrace();
		}
		return list;
	}

	// 待更新界面元素：onPostExecute函数内
	@Override
	protected void onPostExecute(Object result) {
		try {
			// 如果加载框存在，关闭加载框
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			if (callback != null) {
				// pageInfo is null here if no successful reply was parsed, and userList is then
				// empty.
				callback.onResult(result, pageInfo, userList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showLoadingDialog(Context context, int resLayout) {
		PackageListKeyListener2 keyListener = new PackageListKeyListener2(this);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = new AlertDialog.Builder(context).create();
		loadingDialog.setOnKeyListener(keyListener);
		loadingDialog.show();
		loadingDialog.setContentView(resLayout);
		// Touches outside the dialog don't close it. The key listener swallows home and search,
		// while back keeps its default handling.
		loadingDialog.setCanceledOnTouchOutside(false);
		// findViewById works only after the setContentView above. The layout passed in must
		// contain dialog_loading_message, because the result is used without a null check.
		loadingMessage = (TextView) loadingDialog
				.findViewById(R.id.dialog_loading_message);
		loadingMessage.setVisibility(View.VISIBLE);
	}
}
