/*
 * Push settings screen that binds a logo, four switch rows with paired on and off icons, and a
 * blacklist row, and registers itself as the click listener for the logo, the switch rows and the
 * blacklist row. getLayoutId names the screen's layout, and initViews hands all binding to
 * setupViews. Only the logo click acts, finishing the activity; taps on the switch rows and the
 * blacklist reach the default branch, and the on and off icons are bound but not changed here.
 */
package com.myapp.ixvara;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.myapp.base.BaseIxvaRaActivity;

/**
 * 推送设置界面
 */
public class PushSettingActivity extends BaseIxvaRaActivity implements OnClickListener {

	private ImageView logoImage;
	private RelativeLayout notificationSwitchLayout, soundSwitchLayout, vibrateSwitchLayout, speakerSwitchLayout;
	private ImageView notificationOnIcon, notificationOffIcon, soundOnIcon, soundOffIcon, vibrateOnIcon, vibrateOffIcon,speakerOnIcon, speakerOffIcon;
	private LinearLayout blacklistLayout;
	@Override
	public int getLayoutId() {
		return R.layout.activity_push_setting;
	}
	
	/**
	 * All view binding and click wiring happens in setupViews.
	 */
	@Override
	public void initViews() {
		setupViews();
	}

	private void setupViews() {
		logoImage = (ImageView) findViewById(R.id.top_logo_img);
		logoImage.setOnClickListener(this);
		notificationSwitchLayout = (RelativeLayout)findViewById(R.id.rl_switch_notification);
		soundSwitchLayout = (RelativeLayout)findViewById(R.id.rl_switch_sound);
		vibrateSwitchLayout = (RelativeLayout)findViewById(R.id.rl_switch_vibrate);
		speakerSwitchLayout = (RelativeLayout)findViewById(R.id.rl_switch_speaker);
		notificationOnIcon = (ImageView)findViewById(R.id.iv_switch_open_notification);
		notificationOffIcon = (ImageView)findViewById(R.id.iv_switch_close_notification);
		soundOnIcon = (ImageView)findViewById(R.id.iv_switch_open_sound);
		soundOffIcon = (ImageView)findViewById(R.id.iv_switch_close_sound);
		vibrateOnIcon = (ImageView)findViewById(R.id.iv_switch_open_vibrate);
		vibrateOffIcon = (ImageView)findViewById(R.id.iv_switch_close_vibrate);
		speakerOnIcon = (ImageView)findViewById(R.id.iv_switch_open_speaker);
		speakerOffIcon = (ImageView)findViewById(R.id.iv_switch_close_speaker);
		blacklistLayout=(LinearLayout) findViewById(R.id.ll_black_list);
		// One listener instance serves every row, so onClick tells the rows apart by view id.
		blacklistLayout.setOnClickListener(this);
		notificationSwitchLayout.setOnClickListener(this);
		soundSwitchLayout.setOnClickListener(this);
		vibrateSwitchLayout.setOnClickListener(this);
		speakerSwitchLayout.setOnClickListener(this);
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
	    // Only the logo id has a case; any other clicked view, including the four switch rows and
	    // the blacklist row, falls to default without effect.
	    switch (v.getId()) {
        case R.id.top_logo_img: {
			finish();
		}
			break;
		default:
			break;
		}

	}

	

}
