/*
 * Screen for verifying a phone number: the user types a number, asks for a code, then confirms
 * through the SMS SDK's RegisterPage. The get-code button validates the number and starts
 * SendCodeTask with a callback bound to this fragment; the confirm button opens RegisterPage with
 * a CheckPhoneEventHandler built on this fragment. submitProfile registers a random user with the
 * SDK and hands the number to the hosting EditMyProfileActivity before closing the screen. The
 * root view is inflated once and reused, and widgets are bound only on the first
 * onActivityCreated.
 */
package com.myapp.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.smssdk.SMSSDK;
import cn.smssdk.gui.RegisterPage;

import com.myapp.tool.ImageCache;
import com.myapp.tool.PhoneValidator;
import com.myapp.ixvara.EditMyProfileActivity;
import com.myapp.ixvara.R;
import com.myapp.ixvara.task.SendCodeTask;

import java.util.Random;

public class CheckPhoneFragment extends Fragment implements View.OnClickListener {
	private static final String ARG_SECTION_NUMBER = "section_number";

	public static CheckPhoneFragment newInstance(int sectionNumber) {
		CheckPhoneFragment fragment = new CheckPhoneFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	private ImageView topLogoImage;

	private View rootView;
	/**
	 * True once widgets are looked up and listeners set, so a reused root view is not bound twice.
	 */
	private boolean viewCreated = false;

	private EditText phoneEdit;
	private EditText codeEdit;
	private Button getCodeButton;
	private Button sureButton;

	CodeCountDownTimer countDownTimer;
	private boolean counting = true;

	private String phoneNumber = "";
	String countryCode = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is kept across onCreateView calls; it is detached from any old parent first
		// because a view cannot be added to a second parent.
		if (rootView == null) {
			viewCreated = false;
			rootView = inflater.inflate(R.layout.fragment_checkphone, container, false);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (!viewCreated) {
			viewCreated = true;
			topLogoImage = (ImageView) rootView.findViewById(R.id.top_logo_img);
			topLogoImage.setOnClickListener(this);
			phoneEdit = (EditText) rootView.findViewById(R.id.fragment_checkphone_edt_phone);
			codeEdit = (EditText) rootView.findViewById(R.id.fragment_checkphone_edt_code);
			getCodeButton = (Button) rootView.findViewById(R.id.fragment_checkphone_getcode_btn);
			sureButton = (Button) rootView.findViewById(R.id.fragment_checkphone_sure);

			getCodeButton.setOnClickListener(this);
			sureButton.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_logo_img : {
				try {
					// Pops this fragment off the activity's back stack; a failure, such as no
					// attached activity, is only printed.
					getActivity().getSupportFragmentManager().popBackStack();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case R.id.fragment_checkphone_getcode_btn : {
				phoneNumber = phoneEdit.getText().toString().trim();
				// Only numbers that pass PhoneValidator start a send, but phoneNumber keeps the
				// typed text either way.
				if (PhoneValidator.isPhoneNumber(phoneNumber)) {
					new SendCodeTask(getActivity(), phoneNumber, new SmsCodeCallback(this)).execute();
				} else {
					// 请准确输入电话号码
					Toast.makeText(getActivity(), "请准确输入电话号码", 500).show();
				}
				break;
			}
			case R.id.fragment_checkphone_sure : {
				// Verification runs in the SDK's own page; its outcome goes to the
				// CheckPhoneEventHandler, which is given this fragment.
				RegisterPage registerPage = new RegisterPage();
				registerPage.setRegisterCallback(new CheckPhoneEventHandler(this));
				registerPage.show(getActivity());
				break;
			}
			default : {

			}
		}
	}

	/**
	 * The parameters shadow the fields of the same names, so the values passed in are used, not
	 * the fields.
	 */
	final void submitProfile(final String countryCode, final String phoneNumber) {
		// Example: rand 25 gives uid 25, nickname SmsSDK_User_25 and avatar index 25 % 12 = 1, so
		// ImageCache.avatarUrls needs at least 12 entries.
		int rand = Math.abs(new Random().nextInt());
		String uid = String.valueOf(rand);
		String nickName = "SmsSDK_User_" + uid;
		// pick one of the preset avatars
		String avatar = ImageCache.avatarUrls[rand % 12];
		SMSSDK.submitUserInfo(uid, nickName, avatar, countryCode, phoneNumber);

		try {
			// A host other than EditMyProfileActivity throws a ClassCastException that is caught
			// and printed; the SDK submission above has already been made by then.
			EditMyProfileActivity activity = (EditMyProfileActivity) getActivity();
			activity.updateProfile("", phoneNumber, "");
			getActivity().getSupportFragmentManager().popBackStack();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Inner, non-static class so it can change getCodeButton: the button stays disabled while
	 * ticking and is re-enabled with its label restored in onFinish.
	 */
	class CodeCountDownTimer extends CountDownTimer {
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeButton.setText("获取验证码");
			counting = true;
			getCodeButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			counting = true;
			getCodeButton.setClickable(false);
			// Shows whole seconds left, truncated: 59 900 ms shows 59 followed by the seconds
			// suffix.
			getCodeButton.setText(millisUntilFinished / 1000 + "秒");
		}
	}

}
