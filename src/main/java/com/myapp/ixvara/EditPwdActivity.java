/*
 * Password change screen. The save button's listener drives ChangePasswordTask. Its onPreExecute
 * shows a loading dialog. In the background it posts the login name and the old and new passwords
 * as a UTF-8 form to the password endpoint, and parses the JSON reply into EditPwd with Gson. It
 * returns that object only when the reply code is "0000", and null otherwise. showResult then
 * shows a toast and dismisses the dialog. On success it also clears the stored login entries in
 * the "config" preferences.
 */
package com.myapp.ixvara;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.myapp.bean.EditPwd;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class EditPwdActivity extends Activity {
	EditText oldPwdEdit;
	EditText newPwdEdit;
	EditText confirmPwdEdit;
	 

	private ImageView backButton;
	private Button saveButton;

	private Dialog loadingDialog;
	SharedPreferences prefs = null;
	String loginName;

	// 页面名称（用来做页面统计的）
	private String pageName = "EditPwdActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editpwd);
		initViews();
	}

	private void initViews() {
		// The same "config" preferences file is cleared after a successful change.
		prefs = getSharedPreferences("config", MODE_PRIVATE);
		backButton = (ImageView) findViewById(R.id.back);
		oldPwdEdit = (EditText) findViewById(R.id.p1);
		newPwdEdit = (EditText) findViewById(R.id.p2);
		confirmPwdEdit = (EditText) findViewById(R.id.p3);
		saveButton = (Button) findViewById(R.id.yes);
		backButton.setOnClickListener(new FinishClickListener(this));

		saveButton.setOnClickListener(new SubmitPwdListener(this));

	}

	// 显示等待的对话框
	public void showLoadingDialog(Context context, int resId) {
		// The key listener is attached to the loading dialog while the request runs.
		HomeSearchKeyListener onKeyListener = new HomeSearchKeyListener(this);
		loadingDialog = new AlertDialog.Builder(context).create();
		loadingDialog.setOnKeyListener(onKeyListener);
		loadingDialog.show();
		// setContentView is called after show(), because the dialog's window content is set once
		// it is showing.
		loadingDialog.setContentView(resId);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}
 
	class ChangePasswordTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object... data) {
			// The passed arguments are cast to String[], but requestChangePassword reads the
			// fields from the EditTexts.
			return requestChangePassword((String[]) data);
		}

		@Override
		protected void onPostExecute(Object result) {
			EditPwd pwd = (EditPwd) result;
			showResult(pwd);
		}
		
		@Override
		protected void onPreExecute() {
			showLoadingDialog(EditPwdActivity.this,
					R.layout.loading_process_dialog_anim);
			super.onPreExecute();
		}

		/**
		 * Returns null in four cases: a non-200 status, a reply code other than "0000", a protocol
		 * error or an I/O error. On null, showResult takes the failure branch.
		 */
		protected EditPwd requestChangePassword(String... args) {
			HttpPost post = new HttpPost("http://server.example/app/Interface/ChgPassword");
			List<NameValuePair> list2 = new ArrayList<NameValuePair>();
			list2.add(new BasicNameValuePair("LOGIN_NAME", loginName));
			list2.add(new BasicNameValuePair("OLD_PASSWORD", oldPwdEdit.getText()
					.toString()));
			list2.add(new BasicNameValuePair("NEW_PASSWORD",
					newPwdEdit.getText().toString()));
			try {
				post.setEntity(new UrlEncodedFormEntity(list2, "UTF-8"));
				HttpClient httpClient = new DefaultHttpClient();
				HttpResponse response = httpClient.execute(post);
				int statuscode = response.getStatusLine().getStatusCode();
				if (statuscode == 200) {
					String result = EntityUtils.toString(response.getEntity());
					System.out.println("result:" + result);
					Gson gson = new Gson();
					EditPwd pwd = gson.fromJson(result,
							new EditPwdTypeToken(this).getType());
					  
					// "0000" is the success code. Any other code falls through to the final return
					// of null.
					if (pwd.getMESSAGE_INFO().getCODE().equals("0000")) {
						return pwd;
					}
				}
			} catch (ClientProtocolException e) { 
				e.printStackTrace();
			} catch (IOException e) { 
				e.printStackTrace();
			}
			return null;
		 

		} 
		protected void showResult(EditPwd pwd) {
			// The code is checked again, so only a non-null success clears the stored ID,
			// username, password and url.
			if (pwd != null && pwd.getMESSAGE_INFO().getCODE().equals("0000")) {
				Toast.makeText(EditPwdActivity.this, pwd.getMESSAGE_INFO().getMESSAGE(),
						500).show();	
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("ID", "");
				editor.putString("username", "");
				editor.putString("password", "");
				editor.putString("url", "");
				editor.commit();
			} else {
				Toast.makeText(EditPwdActivity.this, "修改失败", 500).show();

			}
			// The dialog opened in onPreExecute is dismissed here on both the success and failure
			// paths.
			loadingDialog.dismiss();
			super.onPostExecute(pwd);
		}
	}
}
