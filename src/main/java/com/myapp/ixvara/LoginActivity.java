/*
 * Handles the login screen. The password form starts LoginTask2 with LoginResponseCallback, the
 * phone button opens LoginPhoneActivity, and each social button starts an OAuth check through the
 * Umeng social service with its own listener. Registration stacks ReceiveSmsFragment and then
 * RegisterFragment in login_fragment_layout. The register form hands back a phone and password
 * through onPairChanged, which fills the form and runs RegisterTask; on success it logs in with
 * those same fields.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.ixvara.dao.UserInfoDao;
import com.myapp.base.BaseFragment;
import com.myapp.base.BaseIxvaRaActivity;
import com.myapp.bean.EditPwd;
import com.myapp.ixvara.task.LoginTask;
import com.myapp.ixvara.task.LoginTask2;
import com.myapp.tool.PreferenceStore;
import com.myapp.tool.ToastUtil;
import com.myapp.weimilan.application.AppApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Login screen: own account and password, the phone login, WeChat, Sina Weibo and QQ sign-in, and
 * the register pages (ReceiveSmsFragment, then RegisterFragment) shown over the form.
 */
public class LoginActivity extends BaseIxvaRaActivity implements View.OnClickListener,
		BaseFragment.PairListener {

	/**
	 * Same store as the base class's helper, set in initViews; submitLogin writes loginType and
	 * uHead into it.
	 */
	PreferenceStore prefs;
	UserInfoDao userInfoDao;
	UMSocialService socialService;
	/**
	 * Set only for QQ before its OAuth call; the other platforms pass their constant directly.
	 */
	SHARE_MEDIA shareMedia;

	private EditText accountInput;
	private EditText passwordInput;

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void initViews() {
		prefs = helper;
		userInfoDao = ((AppApplication) getApplication()).getUserInfoDao();
		socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
		accountInput = (EditText) findViewById(R.id.tv_loginaccount);
		passwordInput = (EditText) findViewById(R.id.tv_loginpassword);
		// Every button shares this activity as its listener, and onClick tells them apart by id.
		int[] buttons = { R.id.login_btn, R.id.login_phone_btn, R.id.login_register_btn,
				R.id.login_weixin_btn, R.id.login_sina_btn, R.id.login_qq_btn };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			login();
			break;
		case R.id.login_phone_btn:
			startActivity(new Intent(this, LoginPhoneActivity.class));
			break;
		case R.id.login_register_btn:
			showFragment(ReceiveSmsFragment.newInstance(null, this));
			break;
		case R.id.login_weixin_btn:
			socialService.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new WeixinAuthListener(this));
			break;
		case R.id.login_sina_btn:
			socialService.doOauthVerify(this, SHARE_MEDIA.SINA, new SinaAuthListener(this));
			break;
		case R.id.login_qq_btn:
			shareMedia = SHARE_MEDIA.QQ;
			socialService.doOauthVerify(this, shareMedia, new ThirdPartyAuthListener(this, 3));
			break;
		}
	}

	private void login() {
		// The account is trimmed but the password is taken as typed, so any spaces in it count.
		String name = accountInput.getText().toString().trim();
		String password = passwordInput.getText().toString();
		// An empty account or password stops here with a toast, and no request is made.
		if (name.length() == 0 || password.length() == 0) {
			ToastUtil.showToast(this, "请输入账号和密码", true);
			return;
		}
		// The callback receives the name and password as entered.
		new LoginTask2(this, name, password, true,
				new LoginResponseCallback(this, name, password)).execute();
	}

	/**
	 * Signs in on the server with a third-party account (0 WeChat, 1 Sina Weibo, 3 QQ); the main
	 * screen reads the login type and the head picture.
	 */
	void submitLogin(String name, int loginType, String avatarUrl) {
		// Both are stored before the request starts, so they are written even when the server
		// login fails.
		prefs.put("loginType", loginType);
		prefs.put("uHead", avatarUrl);
		// The login type is sent as its decimal text, with an empty third value.
		new LoginTask(this, name, String.valueOf(loginType), "",
				new UserInfoCallback(this, name, avatarUrl)).execute();
	}

	/** Shows the register form once the phone number has its code. */
	public void showRegister() {
		// The cast expects newInstance to return a RegisterFragment; the pair listener must be set
		// so that onPairChanged receives the result.
		RegisterFragment fragment = (RegisterFragment) RegisterFragment.newInstance(null, this);
		fragment.setPairListener(this);
		showFragment(fragment);
	}

	private void showFragment(Fragment fragment) {
		// The fragment is added over the form rather than replacing it, and put on the back stack,
		// so back removes the top page and shows the one below.
		getSupportFragmentManager().beginTransaction().add(R.id.login_fragment_layout, fragment)
				.addToBackStack(null).commit();
	}

	/** The register form's verified phone and password: make the account, then log in with it. */
	@Override
	public void onPairChanged(String phone, String password) {
		// The form is filled first because a successful registration calls login(), which reads
		// these two fields.
		accountInput.setText(phone);
		passwordInput.setText(password);
		new RegisterTask().execute(phone, password);
	}

	/** POSTs the phone and password to Register; the reply is Gson EditPwd, or null. */
	class RegisterTask extends AsyncTask<String, Void, EditPwd> {

		@Override
		protected EditPwd doInBackground(String... params) {
			// Sends the form fields PHONE, PASS_WORD and DEVICE_TYPE "0", encoded as UTF-8.
			HttpPost request = new HttpPost("http://api.shop.example/app/Interface/Register");
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("PHONE", params[0]));
			pairs.add(new BasicNameValuePair("PASS_WORD", params[1]));
			pairs.add(new BasicNameValuePair("DEVICE_TYPE", "0"));
			try {
				request.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
				HttpResponse response = new DefaultHttpClient().execute(request);
				// Any status other than 200, a network error or a parse error ends in null, which
				// onPostExecute reports as a system error.
				if (response.getStatusLine().getStatusCode() == 200) {
					return new Gson().fromJson(EntityUtils.toString(response.getEntity()), EditPwd.class);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(EditPwd result) {
			if (result == null || result.getMESSAGE_INFO() == null) {
				ToastUtil.showToast(LoginActivity.this, "系统出现异常", true);
			} else if (result.getMESSAGE_INFO().getCODE().equals("0000")) {
				login();
			} else {
				ToastUtil.showToast(LoginActivity.this, result.getMESSAGE_INFO().getMESSAGE(), true);
			}
		}
	}
}
