/*
 * Posts a batch of good IDs for one user to the package endpoint while a loading dialog is shown.
 * The constructor copies the goods into its own list, onPreExecute shows the dialog,
 * doInBackground sends type "1004", one ID entry per good and the userId as a UTF-8 form, and
 * onPostExecute only closes the dialog.
 */
package com.myapp.ixvara.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.myapp.ixvara.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import com.ixvara.dao.Good;

/**
 * 批量提交商品ID
 */
public class PackageBatchTask extends CompatAsyncTask{
	private Context context;
	private String userId="";
	private List<Good> packages = new ArrayList<Good>();
	private Dialog dialog;
	public PackageBatchTask(Context context,List<Good> packages,String userId) {
		this.context=context;
		// Copies the goods so later changes to the caller's list do not alter what is sent; a null
		// argument throws here.
		this.packages.clear();
		this.packages.addAll(packages);
		this.userId=userId;
	}
	
	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		showLoadingDialog(context,
				R.layout.loading_process_dialog_anim);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		String url = "http://server.example/app/Interface/Package";

		HttpPost httpPost = new HttpPost(url);
		/*
		 * 添加请求参数
		 */
		List<BasicNameValuePair> reqParams = new ArrayList<BasicNameValuePair>();
		reqParams.add(new BasicNameValuePair("type", "1004"));
		for (int i = 0; i < packages.size(); i++) {
			// The ID key repeats once per good, e.g. goods with ids 7 and 9 give
			// type=1004&ID=7&ID=9&userId=… in the body; a null id throws here, before the try
			// block, so it escapes doInBackground.
			reqParams.add(new BasicNameValuePair("ID", packages.get(i).getId().toString()));
		}
		reqParams.add(new BasicNameValuePair("userId", userId));
		HttpEntity entity;
		try {
			entity = new UrlEncodedFormEntity(reqParams, "UTF-8");
			httpPost.setEntity(entity);
			org.apache.http.client.HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpPost);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			// Only a 200 reply returns its body as a String; other statuses and network errors
			// return null.
			if (statusCode == 200) {
				HttpEntity responseEntity = httpResponse.getEntity();
				String result = EntityUtils.toString(responseEntity);
				return result;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		if(dialog != null){
			dialog.dismiss();
		}
	}
	
	/**
	 * 显示加载等待进度条
	 * 
	 * @param context
	 * @param id
	 */
	private void showLoadingDialog(Context context, int id) {
		
		// Closes a dialog left from an earlier show before the reference is replaced.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		AlertDialog ddalog = builder.create();
		dialog = ddalog;
		// Outside touches cannot close it, but BACK still can, since cancelable keeps its default.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// Called after show() because AlertDialog installs its own content when first shown, which
		// would replace a layout set earlier.
		dialog.setContentView(id);
	}
}
