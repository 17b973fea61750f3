/*
 * Requests profile data for a batch of users in one POST and returns the parsed users to the
 * callback. The constructor copies the given users into requestedUsers, whose ids alone go into
 * the request. fetchUsers sends type 9008 with one "ids" field per user and builds a new UserInfo
 * for each USER_INFOS entry. When the code is "0000" it returns fetchedUsers, which may be empty;
 * otherwise it returns null. onPostExecute dismisses the optional dialog and passes the result on.
 */
package com.myapp.ixvara.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnKeyListener;
import android.os.AsyncTask;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.R;
import com.myapp.weimilan.application.AppApplication;
import com.ixvara.dao.UserInfo;
import com.ixvara.dao.UserInfoDao;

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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description 多用户信息
 * @FileName com.myapp.ixvara.task.UserListTask.java
 */

public class UserListTask extends AsyncTask{
	private boolean showProgress = false;
	private ResultCallback callback;  
	private Dialog progressDialog;
	/**
	 * A separate list, so changing the caller's list after construction does not change the
	 * request. A null list makes addAll throw in the constructor.
	 */
	private List<UserInfo> requestedUsers = new ArrayList<UserInfo>();
	private List<UserInfo> fetchedUsers = new ArrayList<UserInfo>();
	private AppApplication app;
	private UserInfoDao userDao;
	private Context context;
	public UserListTask(Context context,List<UserInfo> userInfos, boolean show, ResultCallback callback) {  
		this.context = context;
		app = (AppApplication) this.context.getApplicationContext();
		userDao = app.getUserInfoDao();
		this.showProgress = show;
		this.callback = callback;
		requestedUsers.addAll(userInfos);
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
		return fetchUsers();
	}
	
	private Object fetchUsers(){
		HttpPost post=new HttpPost("http://app.server.example/app/Interface/User");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type","9008"));
		// One pair per user under the same name. For example, users with ids 5 and 7 give the body
		// type=9008&ids=5&ids=7.
		for(UserInfo userInfo:requestedUsers){
			params.add(new BasicNameValuePair("ids", String.valueOf(userInfo.getId())));	
		}
		post.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5 * 1000);
		try {
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String result = EntityUtils.toString(response.getEntity());
				ToastUtil.logDebug("result:"+result);
				JSONObject jsonObject = new JSONObject(result);
				JSONObject messageInfoJson = jsonObject.optJSONObject("MESSAGE_INFO");
				// A reply without MESSAGE_INFO, or a "0000" reply without USER_INFO_RSP, throws a
				// NullPointerException that the catch below turns into null.
				if("0000".equals(messageInfoJson.optString("CODE"))){
					JSONObject userInfoRspJson = jsonObject.optJSONObject("USER_INFO_RSP");
					JSONArray usArray = userInfoRspJson.optJSONArray("USER_INFOS");
					// A missing or empty USER_INFOS still returns the empty list. The callback can
					// therefore tell "no users" (an empty list) from failure (null).
					if(usArray!=null && usArray.length()>0){
						for (int i = 0; i < usArray.length(); i++) {
							JSONObject uJson = usArray.optJSONObject(i);
							UserInfo userInfo = new UserInfo();
							userInfo.setId(uJson.optLong("ID"));
							userInfo.setLoginName(uJson.optString("LOGIN_NAME"));
							userInfo.setName(uJson.optString("NAME"));
							userInfo.setHeadPicUrl(uJson.optString("HEAD_PIC_URL"));
							userInfo.setPhone(uJson.optString("PHONE"));
							// optInt gives 0 for any count the entry lacks.
							userInfo.setUpdateCount(uJson.optInt("UPDATE_COUNT"));
							userInfo.setFansTotal(uJson.optInt("FANS_TOTAL"));
							userInfo.setFollowedTotal(uJson.optInt("FOLLOWED_TOTAL"));
							userInfo.setSharedTotal(uJson.optInt("SHARED_TOTAL"));
							fetchedUsers.add(userInfo);
						}
					}
					return fetchedUsers;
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
		 // Exceptions from dismissing or from the callback are printed, not rethrown.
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
	 * Replaces any earlier dialog and attaches a listener that swallows the home and search keys
	 * while it is shown. The layout is set after show() so AlertDialog's own content does not
	 * override it.
	 */
	private void showDialog(Context context, int layoutResID) {
		OnKeyListener keyListener = new UserListKeyListener(this);
		if (progressDialog != null) {  
			progressDialog.dismiss();  
			progressDialog = null;  
		}  
		progressDialog = new AlertDialog.Builder(context).create();
		progressDialog.setOnKeyListener(keyListener);
		progressDialog.show();  
		progressDialog.setContentView(layoutResID);  
	}
}
