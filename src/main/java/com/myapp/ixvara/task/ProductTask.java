/*
 * Fetches one product's details by goodId, stores them in the local database and reports the
 * detail and its image items to a ListResultCallback. onPreExecute optionally shows a loading
 * dialog whose key listener swallows the home and search keys. fetchProduct posts type 2001 with
 * the ID, parses PRODUCT_RSP when the code is "0000", rewrites the product's image rows and saves
 * the detail with insertOrReplace. The products list is cleared and filled in the background, then
 * read in onPostExecute. There it goes to the callback together with the detail, which is null on
 * failure.
 */
package com.myapp.ixvara.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnKeyListener;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.R;
import com.myapp.weimilan.application.AppApplication;
import com.ixvara.dao.BrandItem;
import com.ixvara.dao.GoodDetail;
import com.ixvara.dao.GoodDetailModelDao;
import com.ixvara.dao.GoodImgModelDao;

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
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description 商品详情信息
 * @FileName com.myapp.ixvara.task.ProductTask.java
 */

public class ProductTask extends AsyncTask {
	private boolean showProgress = false;
	private ListResultCallback callback;
	private Dialog progressDialog;
	private String goodId = "";
	private AppApplication app;
	private GoodDetailModelDao detailDao;
	private GoodImgModelDao imgDao;
	/**
	 * Filled during fetchProduct and handed to the callback as given. On failure it may still hold
	 * the items added before the error.
	 */
	private List<BrandItem> products = new ArrayList<BrandItem>();
	private Context context;
	private TextView messageView;
	public ProductTask(Context context, String goodId, boolean show,ListResultCallback callback) {
		this.context = context;
		this.showProgress = show;
		this.goodId = goodId;
		this.callback = callback;
		// The application object must be an AppApplication. Otherwise this cast throws in the
		// constructor, before any request is made.
		app = (AppApplication) this.context.getApplicationContext();
		detailDao = app.getGoodDetailDao();
		imgDao = app.getGoodImgDao();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showProgress) {
			showDialog(context, R.layout.loading_process_dialog_anim);
		}
	}

	@Override
	protected Object doInBackground(Object... paramArrayOfParams) {
		return fetchProduct();
	}

	private Object fetchProduct() {
		products.clear();
		HttpPost post = new HttpPost("http://app.server.example/app/Interface/Product");
		// Five seconds, in milliseconds, to establish the connection for this one request.
		post.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5 * 1000);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "2001"));
		params.add(new BasicNameValuePair("ID", goodId));
		GoodDetail detail = null;
		try {
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String result = EntityUtils.toString(response.getEntity());
				ToastUtil.logDebug("result===" + result);
				JSONObject jsonObject = new JSONObject(result);
				JSONObject messageInfoJson = jsonObject.optJSONObject("MESSAGE_INFO");
				// If the reply has no MESSAGE_INFO, optJSONObject returns null and this call
				// throws. The catch below then turns that into a null result.
				if ("0000".equals(messageInfoJson.optString("CODE"))) {
					detail = new GoodDetail();
					JSONObject productRspJson = jsonObject.optJSONObject("PRODUCT_RSP");
					JSONObject productInfoJson = productRspJson.optJSONObject("PRODUCT_INFO");
					// This id keys both the detail row and the GId of every image row. It is 0
					// when PRODUCT_INFO has no ID.
					long id = productInfoJson.optLong("ID");
					detail.setId(id);
					detail.setName(productInfoJson.optString("NAME"));
					detail.setPrice(productInfoJson.optString("PRICE"));
					detail.setDescription(productInfoJson.optString("DESCRIPTION"));
					detail.setShareUrl(productInfoJson.optString("SHARE_URL"));
					detail.setCategory(productInfoJson.optString("CATEGORY"));
					detail.setCreateDate(productInfoJson.optString("CREATE_DATE"));
					// BUSINESS_TAG and USER_INFO are optional. When either is absent, its fields
					// on the detail stay unset.
					JSONObject br = productRspJson.optJSONObject("BUSINESS_TAG");
					if (br != null) {
						detail.setTagId(br.optString("ID"));
						detail.setTagName(br.optString("NAME"));
						detail.setTagTypeId(br.optString("TYPE_ID"));
						detail.setTagTypeName(br.optString("TYPE_NAME"));
					}
					JSONObject userinfoJson = productRspJson.optJSONObject("USER_INFO");
					if (userinfoJson != null) {
						detail.setUserId(userinfoJson.optLong("ID"));
						detail.setLoginName(userinfoJson.optString("LOGIN_NAME"));
						detail.setUserName(userinfoJson.optString("NAME"));
						detail.setHeadPicUrl(userinfoJson.optString("HEAD_PIC_URL"));
						detail.setPhone(userinfoJson.optString("PHONE"));
						detail.setNoticeNum(userinfoJson.optString("NOTICE_NUM"));
						detail.setSignature(userinfoJson.optString("SIGNATURE"));
					}
					JSONArray pArray = productRspJson.optJSONArray("PRODUCT");
					// The image table has no key: the product's old rows go first, or each visit adds them again.
					imgDao.queryBuilder().where(GoodImgModelDao.Properties.GId.eq(id)).buildDelete()
							.executeDeleteWithoutDetachingEntities();
					// Each PRODUCT entry becomes one BrandItem, both returned in products and
					// stored. A missing or empty array leaves the product with no image rows,
					// since the old ones were just deleted.
					if (pArray != null && pArray.length() > 0) {
						for (int i = 0; i < pArray.length(); i++) {
							BrandItem item = new BrandItem();
							JSONObject pJson = pArray.optJSONObject(i);
							item.setGoodId(id);
							item.setCode(pJson.optLong("CODE"));
							item.setName(pJson.optString("NAME"));
							item.setPicUrl(pJson.optString("PIC_URL"));
							products.add(item);
							imgDao.insertOrReplace(item);
						}
					}
					// The detail is written last. An exception earlier leaves the detail table
					// unchanged, though the image rows may already have been replaced.
					detailDao.insertOrReplace(detail);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Clears any partly built detail so the callback sees null for every failure.
			detail = null;
		}
		return detail;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Exceptions from dismissing or from the callback are printed, not rethrown.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (callback != null) {
				callback.onResult(result, products);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Attaches the key listener before show() so home and search are swallowed from the start. The
	 * loaded layout must contain dialog_loading_message; without it, findViewById returns null and
	 * setVisibility throws.
	 */
	private void showDialog(Context context, int layoutResID) {
		OnKeyListener keyListener = new ProductKeyListener(this);
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = new AlertDialog.Builder(context).create();
		progressDialog.setOnKeyListener(keyListener);
		progressDialog.show();
		progressDialog.setContentView(layoutResID);
		messageView = (TextView) progressDialog.findViewById(R.id.dialog_loading_message);
		messageView.setVisibility(View.VISIBLE);
	}
}
