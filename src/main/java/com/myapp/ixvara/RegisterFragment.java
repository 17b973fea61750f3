/*
 * Fragment form for registering with a phone number, password twice and an optional referrer,
 * checked locally before the SMS SDK's RegisterPage opens with RegisterFragmentEventHandler as its
 * callback. completeRegistration submits a generated profile to the SDK, reports the passwords to
 * the inherited pairListener and pops this fragment. startRegisterTask runs LoginTask2 with a
 * RegisterLoginCallback for the given user id and password. SendCodeTask and ResendCodeTimer fetch
 * a backend code and lock the code button for 60 seconds. The timer is created at setup but is
 * started only after a successful code request. The root view is cached and inited guards one-time
 * setup.
 */
package com.myapp.ixvara;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.SMSSDK;
import cn.smssdk.gui.RegisterPage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.base.BaseFragment;
import com.myapp.bean.Sms;
import com.myapp.tool.ImageCache;
import com.myapp.tool.PhoneValidator;
import com.myapp.tool.PreferenceStore;
import com.myapp.ixvara.task.LoginTask2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class RegisterFragment extends BaseFragment implements
		android.view.View.OnClickListener {
	private View view;

	private ImageView img_top_logo;
	private TextView textview_title;
	private Button bt_yes, bt_code;
	private EditText ed_userphone, ed_pwd1, ed_pwd2, ed_code, ed_tuijian;

	private String pageName = "RegisterFragment";

	// 这个参数在页面跳转的时候跳转到注册页面
	private String phone;

	// 验证码
	private String password;
	// 能否点击获取验证码
	private Boolean bt_code_flag = true;

	private ResendCodeTimer countDownTimer;
	/**
	 * Built once in onActivityCreated from the host activity.
	 */
	PreferenceStore toolHelper;
	private boolean inited = false;

	/**
	 * Holds the fragment most recently built by newInstance; getInstance returns it, or null
	 * before the first call.
	 */
	public static RegisterFragment instance;

	public static Fragment newInstance(Bundle args, Context context) {
		instance = new RegisterFragment();
		return instance;
	}

	public static RegisterFragment getInstance() {
		return instance;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is reused, and inited is reset only on a fresh inflate, so setup in
		// onActivityCreated runs once per view.
		if (view == null) {
			inited = false;
			view = inflater.inflate(R.layout.fragment_register, container,
					false);
		}

		// Detaches the cached view from its previous container, because a View with a parent
		// cannot be added to another one.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (!inited) {
			inited = true;
			toolHelper = new PreferenceStore(getActivity());
			// The extras come from the host activity's intent, so phone and password are null
			// unless that activity was started with "phone" and "code".
			Intent intent = getActivity().getIntent();
			phone = intent.getStringExtra("phone");
			password = intent.getStringExtra("code");
			initViews();
		}
	}

	private void initViews() {
		textview_title = (TextView) view.findViewById(R.id.top_title_txt);
		textview_title.setText("注册资料");
		img_top_logo = (ImageView) view.findViewById(R.id.top_logo_img);
		img_top_logo.setOnClickListener(this);
		bt_yes = (Button) view.findViewById(R.id.fragment_register_yes); // 确认
		bt_yes.setOnClickListener(this);

		ed_userphone = (EditText) view
				.findViewById(R.id.fragment_register_user_phone); // 用户名
		ed_pwd1 = (EditText) view.findViewById(R.id.fragment_register_pwd_edt); // 密码
		ed_pwd2 = (EditText) view
				.findViewById(R.id.fragment_register_surepwd_edt); // 确认密码
		ed_tuijian = (EditText) view
				.findViewById(R.id.fragment_register_recommend_edt); // 推荐人
		ed_code = (EditText) view
				.findViewById(R.id.fragment_register_ed_code); // 验证码
		bt_code = (Button) view
				.findViewById(R.id.fragment_register_get_code); // 发送验证码

		bt_code.setOnClickListener(new RegisterFragmentClickListener(this));
		// The timer is created but not started here, so the code button stays enabled until a code
		// request succeeds.
		countDownTimer = new ResendCodeTimer(60000, 1000);

		// 将获得的对话设置到登录文本中
		ed_userphone.setText(phone);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_logo_img: // 返回
			try {
				// getActivity() is null after detach, and the resulting exception is caught and
				// printed.
				getActivity().getSupportFragmentManager().popBackStack();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.fragment_register_yes:
			validateAndRegister();
			break;
		}
	}

	/**
	 * 注册功能
	 */
	private void validateAndRegister() {

		// Only phone and both passwords are required here. The code field is not checked, because
		// verification happens in RegisterPage.
		if (ed_userphone.getText().toString().length() > 0
				&& ed_pwd1.getText().toString().length() > 0
				&& ed_pwd2.getText().toString().length() > 0) {

			if (ed_userphone.getText().length() != 11) {
				Toast.makeText(getActivity(), "请核对你输入的电话号码", 500)
						.show();
				return;
			}
			if (!ed_pwd1.getText().toString()
					.equals(ed_pwd2.getText().toString())) {
				Toast.makeText(getActivity(), "两次输入的密码不一致", 500)
						.show();
				return;
			}
			if (!PhoneValidator.isPhoneNumber(ed_userphone.getText()
					.toString())) {
				Toast.makeText(getActivity(), "输入电话号码不正确", 500)
						.show();
				return;
			}

			// A new RegisterPage is built on each confirm, and its callback handler receives this
			// fragment so the result can come back to it.
			RegisterPage registerPage = new RegisterPage();
			registerPage
					.setRegisterCallback(new RegisterFragmentEventHandler(
							this));
			registerPage.show(getActivity());
		} else {
			Toast.makeText(getActivity(), "请完整输入数据", 500)
					.show();
		}
	}

	/**
	 * Wraps the id and password in both LoginTask2 and RegisterLoginCallback, so the callback can
	 * reuse the credentials the task ran with.
	 */
	private void startRegisterTask(final String userId, final String password) {
		new LoginTask2(getActivity(), userId, password, true,
				new RegisterLoginCallback(this, userId, password))
				.execute();
	}

	/**
	 * Returns whatever WifiInfo reports. If any step throws, such as a null activity, the
	 * exception is swallowed and the empty string set before the try is returned.
	 */
	private String getMacAddress2() {
		String macSerial = "";
		try {
			WifiManager wifiManager = (WifiManager) getActivity()
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			macSerial = wifiInfo.getMacAddress();

		} catch (Exception ex) {
		}
		return macSerial;
	}

	private Dialog loadingDialog;

	/**
	 * 获取验证码
	 * 
	 */
	class SendCodeTask extends AsyncTask {

		@Override
		protected void onPreExecute() {
			// 显示加载等待对话框
			showLoading(getActivity(), R.layout.loading_process_dialog_anim);
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestVerificationCode((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleCodeResponse((String) result);
		}

		protected String requestVerificationCode(String... params) {
			String url = "http://api.shop.example/app/verification-code";
			HttpPost request = new HttpPost(url);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("phone",
					ed_userphone.getText().toString()));
			nameValuePairs
					.add(new BasicNameValuePair("mac", getMacAddress2()));
			try {
				request.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						HTTP.UTF_8));
				HttpResponse response = new DefaultHttpClient().execute(request);
				if (response.getStatusLine().getStatusCode() == 200) {
					String result = EntityUtils.toString(response.getEntity());
					System.out.println("result:" + result);
					return result;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		protected void handleCodeResponse(String result) {
			// 关闭等待对话框
			loadingDialog.dismiss();
			if (result != null) {
				Sms sms = getSmsfromJson(result);
				if (sms.getCode().equals("0")) {
					// 获取验证码成功
					password = sms.getCode();
					// Starts the 60-second lock on the code button only after the backend returns
					// code "0".
					countDownTimer.start();
				}
			} else {
				Toast.makeText(getActivity(), "系统出现异常", 500).show();
			}

			super.onPostExecute(result);
		}

		// 解析json数据
		private Sms getSmsfromJson(String result) {
			Sms sms = null;
			Gson gson = new Gson();
			sms = gson.fromJson(result, new TypeToken<Sms>() {
			}.getType());
			return sms;
		}

	}

	// 延时获取验证码
	class ResendCodeTimer extends CountDownTimer {

		public ResendCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public void onFinish() {
			bt_code.setText("获取验证码");
			bt_code_flag = true;
			bt_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The flag stays true during the countdown, while the button itself is made
			// unclickable.
			bt_code_flag = true;
			bt_code.setClickable(false);// 防止重复点击，将跳转时间显示在button上
			// Integer division shows whole seconds left. For example, 59400 ms shows "59秒".
			bt_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	/**
	 * show Loading
	 */
	public void showLoading(Context context, int res) {
		// This dialog can be dismissed by touching outside it, and key events go to
		// RegisterFragmentKeyListener.
		OnKeyListener keyListener = new RegisterFragmentKeyListener(this);
		loadingDialog = new AlertDialog.Builder(context).create();
		loadingDialog.setOnKeyListener(keyListener);
		loadingDialog.show();
		loadingDialog.setContentView(res);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Only passes the hint through to the base class.
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * The password parameter shadows the field of that name. For example, a random value of
	 * 1234567 gives uid "1234567" and avatar index 7.
	 */
	final void completeRegistration(final String phone, final String password) {
		int randomIntAbs = Math.abs(new Random().nextInt());
		String randomUid = String.valueOf(randomIntAbs);
		String randomNickName = "SmsSDK_User_" + randomUid;
		int r = randomIntAbs % 12;
		String randomAvatar = ImageCache.avatars[r];
		SMSSDK.submitUserInfo(randomUid, randomNickName, randomAvatar, phone,
				password);
		try {
			// Without a pairListener the fragment stays on screen after the SDK submit. When one
			// is set, it gets the passed password and the typed password before the fragment is
			// popped.
			if (pairListener != null) {
				pairListener.onPairChanged(password, ed_pwd1.getText().toString());
				getActivity().getSupportFragmentManager().popBackStack();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
