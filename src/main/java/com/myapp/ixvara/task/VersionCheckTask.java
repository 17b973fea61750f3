/*
 * Asks the server for the current version string with a POST of type 0 and passes it, or null, to
 * the callback. An optional loading dialog is shown in onPreExecute and dismissed in
 * onPostExecute. fetchVersionInfo returns a value only when the status is 200, the code is "0000"
 * and the version is non-empty. Every other case, including exceptions, reaches the null return.
 */
package com.myapp.ixvara.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.R;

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
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * @Description 版本更新请求
 * @FileName com.myapp.ixvara.task.VersionCheckTask.java
 */

public class VersionCheckTask extends AsyncTask{
	private ResultCallback callback;  
	private Dialog progressDialog;
	private boolean showProgress = false;
	private Context context;
	
	public VersionCheckTask(Context context,boolean showProgres,ResultCallback callback) {  
		this.context = context;
		this.showProgress = showProgres;
		this.callback = callback;
	}  
	

	@Override  
    protected void onPreExecute() {  
        super.onPreExecute();
        if(showProgress){
        	showDialog(context, R.layout.loading_process_dialog_anim);
        }
	} 
	@Override
	protected Object doInBackground(Object... paramArrayOfParams) {
		return fetchVersionInfo();
	}  
	
	private Object fetchVersionInfo(){
		
		HttpPost post=new HttpPost("http://app.server.example/app/getVersionInfo");
		// Five seconds, in milliseconds, to establish the connection.
		post.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5 * 1000);
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("type","0"));
		String version = "";
		try {
			post.setEntity(new UrlEncodedFormEntity(param, HTTP.UTF_8));
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String result = EntityUtils.toString(response.getEntity());
				ToastUtil.logDebug("result:"+result);
				JSONObject jsonObject = new JSONObject(result);
				String code = jsonObject.optString("code");
				// optString returns an empty string for a missing code, so such a reply, like any
				// code other than "0000", ends in null.
				if(code!=null && !"".equals(code)){
					if("0000".equals(code)){
						version = jsonObject.optString("version");
						// A "0000" reply with a missing or empty version also yields null, so a
						// non-null result is always a non-empty string.
						if(version!=null && !"".equals(version)){
							return version;
						}
					}
				}
			} 
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached for a non-200 status, an unexpected code, an empty version, or any exception
		// caught above.
		return null;
	}
	 @Override  
    protected void onPostExecute(Object result) {
		 try{
			if(progressDialog!=null){
				progressDialog.dismiss();
			} 
			if(callback!=null){
				callback.onResult(result); 
			}
		}catch (Exception e) {
		    e.printStackTrace();
		}
    }  
    
	
	
	/**
	 * Replaces any earlier dialog. The layout is set after show() because AlertDialog installs its
	 * own content when first shown.
	 */
	private void showDialog(Context context, int layoutResID) {  
		if (progressDialog != null) {  
			progressDialog.dismiss();  
			progressDialog = null;  
		}  
		progressDialog = new AlertDialog.Builder(context).create();  
		progressDialog.show();  
		progressDialog.setContentView(layoutResID);  
	}
}
