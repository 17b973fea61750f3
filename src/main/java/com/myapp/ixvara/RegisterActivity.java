/*
 * Activity form that finishes a registration using phone, password twice, verification code and an
 * optional referrer. The phone number and the expected code arrive as the intent extras "phone"
 * and "code". The code is kept in the password field and compared with the typed code before
 * anything is sent. Confirm runs Register(), which validates locally and starts RegisterTask; that
 * task posts the form to the Register endpoint, parses an EditPwd reply and finishes the activity
 * on CODE "0000". SendCodeTask, when started, fetches a new code and restarts ResendCodeTimer,
 * which starts at setup and counts down the code button for 60 seconds.
 */
package com.myapp.ixvara;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.base.BaseIxvaRaActivity;
import com.myapp.bean.EditPwd;
import com.myapp.bean.Sms;
import com.myapp.tool.PhoneValidator;
import com.myapp.tool.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 注册界面
 * 
 */
public class RegisterActivity extends BaseIxvaRaActivity implements
		android.view.View.OnClickListener {

	private TextView textview_title;
	private Button bt_back, bt_yes, bt_code;
	private EditText ed_userphone, ed_pwd1, ed_pwd2, ed_code, ed_tuijian;
    /**
     * Label passed to both MobclickAgent.onPageStart and onPageEnd, so the start and end of a page
     * view are recorded under the same name.
     */
    private String pageName="registerActivity";
	// 这个参数在页面跳转的时候跳转到注册页面
	private String phone;

	// 验证码
	private String password;
	// 能否点击获取验证码
	private Boolean bt_code_flag = true;

	/**
	 * Created and started in setupViews and restarted by SendCodeTask, so the code button is
	 * locked both on entry and after each new code.
	 */
	private ResendCodeTimer countDownTimer;

	@Override
	public int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	public void initViews() {
		Intent intent = getIntent();
		this.phone = intent.getStringExtra("phone");
		// The "code" extra is the expected verification code, not a user password. If the extra is
		// missing the field is null, and the equals check in Register is then false for any input.
		this.password = intent.getStringExtra("code");
		setupViews();

	}

	private void setupViews() {
		textview_title = (TextView) findViewById(R.id.top_title_txt);
		textview_title.setText("用户资料");
		bt_back = (Button) findViewById(R.id.back); // 返回
		bt_back.setOnClickListener(this);
		bt_yes = (Button) findViewById(R.id.yes); // 确认
		bt_yes.setOnClickListener(this);

		ed_userphone = (EditText) findViewById(R.id.user); // 用户名
		ed_pwd1 = (EditText) findViewById(R.id.pwd); // 密码
		ed_pwd2 = (EditText) findViewById(R.id.pwd1); // 确认密码
		ed_tuijian = (EditText) findViewById(R.id.tuijian); //推荐人
		ed_code = (EditText) findViewById(R.id.ed_code); // 验证码
		bt_code = (Button) findViewById(R.id.code); // 发送验证码

		bt_code.setOnClickListener(new RegisterClickListener(this));

		// 将获得的对话设置到登录文本中
		ed_userphone.setText(phone);
		// 60000 ms total with a 1000 ms interval, so onTick fires about once a second for a minute
		// before onFinish re-enables the button.
		countDownTimer = new ResendCodeTimer(60000, 1000);
		countDownTimer.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.yes:
			Register();
			break;
		}
	}

	/**
	 * 注册功能
	 */
	private void Register() {

		// All four fields must be non-empty, otherwise the single "complete the data" toast is
		// shown. The referrer field is optional.
		if (ed_userphone.getText().toString().length() > 0
				&& ed_pwd1.getText().toString().length() > 0
				&& ed_pwd2.getText().toString().length() > 0
				&& ed_code.getText().toString().length() > 0) {

			// Checks run in a fixed order: length exactly 11, passwords equal, PhoneValidator,
			// then the code. The first failure shows its toast and stops.
			if (ed_userphone.getText().length() != 11) {
				Toast.makeText(this,
						"请核对你输入的电话号码", 500).show();
				return;
			}
			if (!ed_pwd1.getText().toString()
					.equals(ed_pwd2.getText().toString())) {
				Toast.makeText(this,
						"两次输入的密码不一致", 500).show();
				return;
			}
			if (!PhoneValidator.isPhoneNumber(ed_userphone.getText().toString())) {
				Toast.makeText(this, "输入电话号码不正确", 500)
						.show();
				return;
			}
			if (bt_code_flag) {
				// The typed code is compared with the value from the intent or from the last
				// successful SendCodeTask. Only an exact, case-sensitive match starts
				// RegisterTask.
				if(ed_code.getText().toString().equals(password)){
					new RegisterTask().execute(new String[] { "" });
				}else{
					Toast.makeText(this, "验证码错误", 500)
					.show();
				}
			} else {
				Toast.makeText(this, "请重新获取验证码", 500).show();
			}
		} else {
			Toast.makeText(this, "请完整输入数据", 500)
					.show();
		}
	}

	/**
	 * show Loading
	 */
	public void showLoading(Context context, int res) {
		OnKeyListener keyListener = new RegisterKeyListener(this);
		loadingDialog = new AlertDialog.Builder(context).create();
		// Unlike the fragment versions, this dialog does not call
		// setCanceledOnTouchOutside(false), and key events go to RegisterKeyListener.
		loadingDialog.setOnKeyListener(keyListener);
		loadingDialog.show();
		loadingDialog.setContentView(res);
	}

	private Dialog loadingDialog;

	/**
	 * 注册
	 */
	class RegisterTask extends AsyncTask {

		@Override
		protected void onPreExecute() {
			// 显示加载等待对话框
			showLoading(RegisterActivity.this,
					R.layout.loading_process_dialog_anim);
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			return registerUser((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleRegisterResponse((EditPwd) result);
		}

		protected EditPwd registerUser(String... params) {
			String url = "http://api.shop.example/app/Interface/Register";
			HttpPost request = new HttpPost(url);
			// Form fields use the upper-case names this endpoint reads. PHONE, PASS_WORD and
			// REFERRER_ID come from the form, and the other three are fixed literals.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("PHONE", ed_userphone
					.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("MAC", "111111"));
			nameValuePairs.add(new BasicNameValuePair("NAME", "张三"));
			nameValuePairs.add(new BasicNameValuePair("PASS_WORD", ed_pwd1
					.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("DEVICE_TYPE", "0"));
			nameValuePairs.add(new BasicNameValuePair("REFERRER_ID", ed_tuijian
					.getText().toString()));
			try {
				ToastUtil.log("url==" + url);
				request.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						HTTP.UTF_8));
				HttpResponse response = new DefaultHttpClient().execute(request);
				// The body is parsed into EditPwd only on HTTP 200. Any other status, or a caught
				// protocol or IO error, returns null.
				if (response.getStatusLine().getStatusCode() == 200) {
					String result = EntityUtils.toString(response.getEntity());
					System.out.println("result:" + result);
					EditPwd sms = new Gson().fromJson(result,
							new TypeToken<EditPwd>() {
							}.getType());

					return sms;
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void handleRegisterResponse(EditPwd result) {
			// A null result, missing MESSAGE_INFO, or a CODE other than "0000" counts as failure.
			// The toast shows a generic error when there is no MESSAGE_INFO, and otherwise shows
			// the server's MESSAGE.
			if (result == null || result.getMESSAGE_INFO() == null
					|| !result.getMESSAGE_INFO().getCODE().equals("0000")) {
				Toast.makeText(RegisterActivity.this,
						result == null || result.getMESSAGE_INFO() == null ? "系统出现异常"
								: result.getMESSAGE_INFO().getMESSAGE(), 500)
						.show();
			} else {
				Toast.makeText(RegisterActivity.this,
						result.getMESSAGE_INFO().getMESSAGE(), 500)
						.show();
				// On success the server message is toasted and the activity finishes. The dismiss
				// below still runs, since finish() only schedules the close.
				finish();
			}
			loadingDialog.dismiss();
			super.onPostExecute(result);
		}

	}

	/**
	 * 获取验证码
	 * 
	 */
	class SendCodeTask extends AsyncTask {

		@Override
		protected void onPreExecute() {
			// 显示加载等待对话框
			showLoading(RegisterActivity.this,
					R.layout.loading_process_dialog_anim);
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
			// Sends the phone number as currently typed, which may differ from the "phone" extra
			// the form was filled with.
			nameValuePairs.add(new BasicNameValuePair("phone", ed_userphone
					.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("mac",ToastUtil.getMacAddress(RegisterActivity.this)));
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
				// Only code "0" counts as success. Other codes close the dialog and show nothing.
				if (sms.getCode().equals("0")) {
					// 获取验证码成功
					password = sms.getVerifCode();
					countDownTimer.start();
				}
			} else {
				Toast.makeText(RegisterActivity.this, "系统出现异常", 500)
						.show();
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
			// When the countdown ends, the button text and clickability are restored so a new code
			// can be requested.
			bt_code_flag = true;
			bt_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The flag is set true on every tick, so Register accepts a code while the button is
			// locked.
			bt_code_flag = true;
			bt_code.setClickable(false);// 防止重复点击，将跳转时间显示在button上
			// Integer division shows whole seconds left. For example, 45500 ms shows "45秒".
			bt_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}
	@Override
	protected void onPause() {
	super.onPause();
	// Ends the page view before the session pause, the reverse of the order used in onResume.
	MobclickAgent.onPageEnd(pageName);
	MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
	super.onResume();
	MobclickAgent.onPageStart(pageName);
	MobclickAgent.onResume(this);
	}

}
