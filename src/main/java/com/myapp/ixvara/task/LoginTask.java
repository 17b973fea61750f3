/*
 * Sends a third-party login request for a login name and channel and turns a successful reply into
 * a UserInfo. onPreExecute shows a loading dialog that cannot be closed by tapping outside it.
 * doInBackground runs loginThirdParty. onPostExecute dismisses and clears the dialog, then passes
 * the callback either the UserInfo or null. The result is null when the status is not 200, the
 * code is not "0", or any exception occurs.
 */
package com.myapp.ixvara.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.R;
import com.ixvara.dao.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * @Description 第三方登录
 * @FileName com.myapp.ixvara.task.LoginTask.java
 */

public class LoginTask extends AsyncTask{
	private String loginName = "";
	private ResultCallback callback;  
	private String channel = "";
	private String thirdPartyId = "";
	private Context context;
	private Dialog progressDialog;  
	public LoginTask(Context context,String loginName,String channel,String thirdPartyId,ResultCallback callback) {  
		this.context = context;
		this.callback = callback;
		this.loginName = loginName;
		this.channel = channel;
		this.thirdPartyId = thirdPartyId;
	}  
	

	@Override  
    protected void onPreExecute() {  
        super.onPreExecute();
        // A failure while showing the dialog, such as an unusable context, is printed rather than
        // thrown, so the request still runs. Any dialog that was created is dismissed.
        try{
        	showDialog(context, R.layout.loading_process_dialog_anim);
        }catch (Exception e) {
        	e.printStackTrace();
			if(progressDialog!=null){
				progressDialog.dismiss();
			}
		}
	} 
	@Override
	protected Object doInBackground(Object... arg0) {
		return loginThirdParty();
	}  
	
	private Object loginThirdParty(){
		// Both parameters travel in the query string. loginName goes through ToastUtil.encode, but
		// channel is appended exactly as given.
		String url = "http://app.server.example/app/third-party-login"+"?";
		url += "loginName="+ToastUtil.encode(loginName);	
		url+= "&channel="+channel;
		HttpPost httpPost = new HttpPost(url);
		// The form entity is built from an empty list, so the POST body carries no fields.
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));	
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// Any status other than 200 skips parsing and ends in the null return.
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String powderString = EntityUtils.toString(httpResponse.getEntity());
				JSONObject jsonObject = new JSONObject(powderString);
				String code = jsonObject.optString("code");
				// the response carries the password, so only the result code is logged
				ToastUtil.logInfo("login==="+code);
				// Only the code "0" produces a UserInfo. optLong yields 0 and optString yields an
				// empty string for any key the reply lacks.
				if("0".equals(code)){
					UserInfo userInfo = new UserInfo();
					userInfo.setId(jsonObject.optLong("userId"));
					// The head picture URL is read from the UPDATE_URL key.
					userInfo.setHeadPicUrl(jsonObject.optString("UPDATE_URL"));
					userInfo.setUploadUrl(jsonObject.optString("UPLOAD_URL"));
					userInfo.setPassword(jsonObject.optString("password"));
					return userInfo;
				} 
			}  
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	 @Override  
    protected void onPostExecute(Object result) {
		 // The reference is cleared after dismissing so a later showDialog does not dismiss the
		 // same dialog again.
		 if(progressDialog!=null){
			 progressDialog.dismiss();
			 progressDialog = null;
		 }
		 if(callback!=null){
			 callback.onResult(result); 
		 }
    }  
    
	
	
	/**
	 * Replaces any earlier dialog. The layout is set after show() because AlertDialog installs its
	 * own content when first shown, which would replace an earlier setContentView.
	 */
	public void showDialog(Context context, int layoutResID){  
        if (progressDialog != null) {  
            progressDialog.dismiss();  
            progressDialog = null;  
        }  
        progressDialog = new AlertDialog.Builder(context).create(); 
        progressDialog.setCanceledOnTouchOutside(false);  
        progressDialog.show();  
        progressDialog.setContentView(layoutResID);  
    }  
}
