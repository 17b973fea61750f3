/*
 * Likes or unlikes one package for a user: the constructor picks the request type from the like
 * flag, onPreExecute shows a loading dialog, doInBackground posts type, ID and userId as a UTF-8
 * form, and onPostExecute hands a Boolean to the ResultCallback before closing the dialog. The
 * Boolean is true only when the reply is HTTP 200 and its MESSAGE_INFO.CODE is "0000"; every other
 * outcome, exceptions included, gives false.
 */
package com.myapp.ixvara.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 喜欢/取消喜欢
 */
public class PackageLikeTask extends AsyncTask{
	private Context context;
	private ResultCallback callback;
	
	private String packageId="";
	private String userId="";
	/**
	 * Holds the like value until the constructor assigns one of the two types below.
	 */
	private String type="1004";
	private Dialog dialog;
	/**
	 * 构造
	 * @param context  上下文对象
	 * @param like  true喜欢 false 取消喜欢
	 * @param packageId 包id
	 * @param userId 用户id
	 * @param callback 回调对象
	 */
	public PackageLikeTask(Context context,boolean like,String packageId,String userId,ResultCallback callback){
		this.context=context;
		this.packageId=packageId;
		this.userId=userId;
		this.callback=callback;
		// like=true sends type "1004", like=false sends "1005".
		if(like){
			type="1004";
		}else{
			type="1005";
		}
		
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		showLoadingDialog(context,
				R.layout.loading_process_dialog_anim);
	}
	@Override
	protected Object doInBackground(Object... params) {
		return likePackage();
		
	}

	/**
	 *执行喜欢 
	 * @return
	 */
	private Object likePackage() {
		String url="http://server.example/app/Interface/Package";
		HttpPost httpPost= new HttpPost(url);
		/*
		 * 添加请求参数
		 */
		List<BasicNameValuePair> params= new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("type", type));
		// The package id travels under the ID key, the same key the batch task repeats per good.
		params.add(new BasicNameValuePair("ID", packageId));
		params.add(new BasicNameValuePair("userId", userId));
		HttpEntity entity;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
			httpPost.setEntity(entity);
			org.apache.http.client.HttpClient httpClient= new DefaultHttpClient();
			HttpResponse response= httpClient.execute(httpPost);
			int statusCode= response.getStatusLine().getStatusCode();
			if(statusCode == 200) {
				String result= EntityUtils.toString(response.getEntity());
				ToastUtil.show("result:"+result);
				JSONObject jo= new JSONObject(result);
				// If MESSAGE_INFO is absent jo becomes null and the next line throws, which the
				// catch turns into false.
				jo= jo.optJSONObject("MESSAGE_INFO");
				String code= jo.optString("CODE");
				if("0000".equals(code)) {
					// Autoboxed to Boolean, so the callback receives an Object it must cast to
					// Boolean.
					return true;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on a non-200 status, a code other than "0000", or any exception.
		return false;
	}
	
	
	
	
	@Override
	protected void onPostExecute(Object result) {
		if(callback != null) {
			// Runs before the dismissal below, so the loading dialog is still showing while the
			// callback executes.
			callback.onResult(result);
		}
		if(dialog != null) {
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
		
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		AlertDialog ddalog = builder.create();
		dialog = ddalog;
		// show() comes before setContentView so AlertDialog's own content setup does not replace
		// the loading layout.
		dialog.show();
		dialog.setContentView(id);
		dialog.setCanceledOnTouchOutside(false);
	}
}
