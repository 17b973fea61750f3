/*
 * Phone login screen: the button sends the typed phone and password through LoginTask2, which
 * reports to PhoneLoginCallback, and the check box toggles the password field through
 * PasswordVisibilityListener.
 */
package com.myapp.ixvara;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixvara.dao.UserInfoDao;
import com.myapp.base.BaseIxvaRaActivity;
import com.myapp.ixvara.task.LoginTask2;
import com.myapp.tool.PreferenceStore;
import com.myapp.weimilan.application.AppApplication;

/**
 * Login with a phone number and password; the check box hides or shows the password.
 */
public class LoginPhoneActivity extends BaseIxvaRaActivity implements View.OnClickListener {

	PreferenceStore prefs;
	UserInfoDao userInfoDao;
	EditText accountInput;
	EditText passwordInput;

	@Override
	public int getLayoutId() {
		return R.layout.activity_phone_login_layout;
	}

	@Override
	public void initViews() {
		// Both are taken from the base class's helper and from the application.
		prefs = helper;
		userInfoDao = ((AppApplication) getApplication()).getUserInfoDao();
		accountInput = (EditText) findViewById(R.id.phone_login_phone);
		passwordInput = (EditText) findViewById(R.id.phone_login_pwd);
		((CheckBox) findViewById(R.id.phone_login_hide))
				.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		findViewById(R.id.phone_login_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Sends whatever is typed, even when empty; the phone is trimmed but the password is not.
		new LoginTask2(this, accountInput.getText().toString().trim(),
				passwordInput.getText().toString(), true, new PhoneLoginCallback(this)).execute();
	}
}
