/*
 * Collects a phone number, registers a generated profile with the SMS SDK and then asks the shop
 * backend for a verification code on a background task. Clicks on the header logo and the confirm
 * button go to listener classes built with this fragment. sendRegisterInfo is package-private and
 * is what starts ReceiveSmsCodeTask. The task shows a loading dialog through showLoading, posts
 * the phone and MAC address, and parses the JSON reply into an Sms bean. On code "0" it pops this
 * fragment and asks LoginActivity to show the registration screen.
 */
package com.myapp.ixvara;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnKeyListener;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.myapp.tool.ToastUtil;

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

public class ReceiveSmsFragment extends BaseFragment {
	private View view;
	private EditText phone;
	private Button bt_yes;
	private BaseFragment.PairListener pairListener;

	private boolean inited = false;
	/**
	 * Holds the fragment most recently built by newInstance; getInstance returns it, or null
	 * before the first newInstance call.
	 */
	public static ReceiveSmsFragment instance;
	private TextView textview_title;
	private ImageView img_top_logo;
	public static Fragment newInstance(Bundle args, Context context) {
		instance = new ReceiveSmsFragment();
		return instance;
	}

	public static ReceiveSmsFragment getInstance() {
		return instance;
	}

	// 注册接口
	RegisterPage registerPage = new RegisterPage();

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached on the fragment, so a second onCreateView returns the same
		// View. inited is reset only when a fresh view is inflated, so initViews runs once per
		// inflated view.
		if (view == null) {
			inited = false;
			view = inflater.inflate(R.layout.activity_receive, container, false);
		}

		// A View can have only one parent, so the cached view is detached from its old container
		// first; adding a view that still has a parent throws IllegalStateException.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// onActivityCreated can run again for a fragment whose view is kept, and this guard stops
		// listeners and text from being bound twice.
		if (!inited) {
			inited = true;
			initViews();
		}
	}

	private void initViews() {
		textview_title = (TextView) view.findViewById(R.id.top_title_txt);
		textview_title.setText("注册账号");
		img_top_logo = (ImageView) view.findViewById(R.id.top_logo_img);
		img_top_logo.setOnClickListener(new ReceiveSmsBackClickListener(this));
		phone = (EditText) view.findViewById(R.id.phone);
		bt_yes = (Button) view.findViewById(R.id.yes);
		bt_yes.setOnClickListener(new ReceiveSmsCountryClickListener(this));
	}

	void sendRegisterInfo(final String phone, final String password) {
		// One random number supplies the uid, the nickname suffix and the avatar index. For
		// example, 1234567 gives uid "1234567", nickname "SmsSDK_User_1234567" and avatar index
		// 1234567 % 12 = 7.
		int randomIntAbs = Math.abs(new Random().nextInt());
		String randomUid = String.valueOf(randomIntAbs);
		String randomNickName = "SmsSDK_User_" + randomUid;
		int r = randomIntAbs % 12;
		String randomAvatar = ImageCache.avatars[r];
		// The SDK profile is submitted first, and only then is the backend code request started.
		SMSSDK.submitUserInfo(randomUid, randomNickName, randomAvatar, phone,
				password);
		// 验证通过：取验证码，再转到注册资料
		new ReceiveSmsCodeTask().execute(new String[] { "" });
	}

	/**
	 * 获取验证码
	 */

	class ReceiveSmsCodeTask extends AsyncTask {

		@Override
		protected void onPreExecute() {
			// 显示加载等待对话框
			try {
				// getActivity() returns null once the fragment is detached, so any failure
				// building the dialog is caught and printed, and the request still goes ahead.
				showLoading(getActivity(),
						R.layout.loading_process_dialog_anim);
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			// execute passes its String[] argument through as the varargs array itself, so the
			// cast back to String[] succeeds. The single empty string in it is not read.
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
			String phone = ReceiveSmsFragment.this.phone.getText().toString();
			nameValuePairs.add(new BasicNameValuePair("phone", phone));
			nameValuePairs.add(new BasicNameValuePair("mac",
					ToastUtil.getMacAddress(getActivity())));
			try {
				request.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						HTTP.UTF_8));

				HttpResponse response = new DefaultHttpClient().execute(request);
				// Only an HTTP 200 body is returned. Any other status, or any exception while
				// sending, yields null, which handleCodeResponse reports with a failure toast.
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
				// Only the code "0" leads anywhere. Other codes leave the user on this screen with
				// no message, and the dialog is already dismissed.
				if (sms.getCode().equals("0")) {
					// 获取验证码成功
					try {
						// Popping the back stack before showRegister removes this fragment first.
						// The cast to LoginActivity throws if the host is another activity; that
						// is caught and printed.
						getActivity().getSupportFragmentManager().popBackStack();
						((LoginActivity) getActivity()).showRegister();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				try {
					Toast.makeText(getActivity(), "获取验证码失败。", 500).show();
				} catch (Exception e) {
					e.printStackTrace();
				}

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

	/**
	 * show Loading
	 */
	public void showLoading(Context context, int res) {
		// taps outside the dialog do not dismiss it, and key presses go to ReceiveSmsKeyListener,
		// which is built with this fragment.
		OnKeyListener keyListener = new ReceiveSmsKeyListener(this);
		loadingDialog = new AlertDialog.Builder(context).create();
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnKeyListener(keyListener);
		loadingDialog.show();
		// The layout is set after show(), so the given resource replaces the AlertDialog's own
		// content in the window that is on screen.
		loadingDialog.setContentView(res);
	}

	/**
	 * Each showLoading call replaces this reference, and handleCodeResponse dismisses whichever
	 * dialog it points to.
	 */
	private Dialog loadingDialog;
}
