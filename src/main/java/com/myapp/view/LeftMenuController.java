/*
 * Builds the left sliding menu and turns taps on its items into activity launches or integer
 * messages sent to the Handler given at construction. createSlidingMenu configures the menu, then
 * initViews finds the header and item views inside it, reads the stored username and head image
 * URL, and registers this object as their click listener. onClick, loadHeadImage and
 * refreshUsername rely on the preferences and views set up there, so createSlidingMenu must run
 * first. showLayoutDialog separately opens a dialog whose key handling comes from BackKeyListener.
 */
package com.myapp.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.myapp.tool.DisplayUtil;
import com.myapp.tool.ImageOptions;
import com.myapp.tool.PreferenceStore;
import com.myapp.ixvara.BrandActivity;
import com.myapp.ixvara.LoginActivity;
import com.myapp.ixvara.PersonalHomePageActivity;
import com.myapp.ixvara.R;
import com.myapp.ixvara.SearchFragmentActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class LeftMenuController implements View.OnClickListener {
	private final Activity activity;
	private Handler handler;
	SlidingMenu slidingMenu;
	
	private RoundedImageView headImageView;
	private TextView nickNameView;
	private LinearLayout personalLayout;
	private LinearLayout showAllLayout;
	private LinearLayout searchLayout;
	private LinearLayout brandLayout;
	private LinearLayout shareLayout;
	private LinearLayout commentLayout;
	private Dialog dialog;
	/**
	 * An empty username counts as logged out: a head tap then opens LoginActivity instead of
	 * messaging the handler.
	 */
	String username = "";
	String headUrl = "";
	private PreferenceStore prefs;
	private int mode = 0;
	private IWXAPI wxApi;

	public LeftMenuController(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}
	
	public SlidingMenu createSlidingMenu() {
		int mScreen_width = DisplayUtil.getScreenWidth(activity) / 2;
		slidingMenu = new SlidingMenu(activity);
		slidingMenu.d(0);
		slidingMenu.l(0);
		slidingMenu.p(R.dimen.shadow_width);
		slidingMenu.n(R.drawable.shadow);
		slidingMenu.f(R.dimen.slidingmenu_offset);
		slidingMenu.b(0.35f);
		slidingMenu.a(activity, 1);
		slidingMenu.b(R.layout.left_drawer_fragment);
		slidingMenu.o(R.drawable.shadowright);
		slidingMenu.a(new SlidingMenuOpenListener(this));
		slidingMenu.a(new SlidingMenuCloseListener(this));
		
		// initViews looks up its views through slidingMenu.findViewById, so it runs only after the
		// menu object exists and the configuration calls above have been made.
		initViews();
		return slidingMenu;
	}

	private void initViews() {
		// Creates the WeChat API object and registers the app with the same id string.
		wxApi=WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
		wxApi.registerApp("YOUR_WX_APP_ID");
		prefs = new PreferenceStore(activity);
		headUrl = prefs.getString("uHead", new String[]{""});
		username = prefs.getString("username", new String[]{""});
		nickNameView = (TextView) slidingMenu.findViewById(R.id.nickNameTextView);
		// Shows the stored username, or a fixed placeholder text when none is stored;
		// refreshUsername repeats this logic.
		if (!username.equals("")) {
			nickNameView.setText(username);
		} else {
			nickNameView.setText("未填写");
		}
		headImageView = (RoundedImageView) slidingMenu.findViewById(R.id.headImageView);
		headImageView.setOnClickListener(this);
		personalLayout = (LinearLayout) slidingMenu.findViewById(R.id.left_slide_personal_layout);
		personalLayout.setOnClickListener(this);
		showAllLayout = (LinearLayout) slidingMenu.findViewById(R.id.left_slide_showall_layout);
		showAllLayout.setOnClickListener(this);
		searchLayout = (LinearLayout) slidingMenu.findViewById(R.id.left_slide_search_layout);
		searchLayout.setOnClickListener(this);
		brandLayout = (LinearLayout) slidingMenu.findViewById(R.id.left_slide_brand_layout);
		brandLayout.setOnClickListener(this);
		shareLayout = (LinearLayout) slidingMenu.findViewById(R.id.left_slide_share_layout);
		shareLayout.setOnClickListener(this);
		commentLayout = (LinearLayout) slidingMenu.findViewById(R.id.left_slide_comment_layout);
		commentLayout.setOnClickListener(this);
		loadHeadImage(headUrl);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.headImageView:
				// When logged out, a tap opens LoginActivity with a slide animation. When logged
				// in, it only sends message 4097 and leaves the response to the handler's owner.
				if (username.equals("")) {
					intent.setClass(activity, LoginActivity.class);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				} else {
					handler.sendEmptyMessage(4097);
				}
				break;
			case R.id.left_slide_personal_layout:
				if (slidingMenu != null) {
					if (slidingMenu.j()) {
						slidingMenu.h();
					}
				}
				intent.setClass(activity, PersonalHomePageActivity.class);
				// Expects the stored ID to parse as an int; an empty or non-numeric value makes
				// Integer.valueOf throw NumberFormatException here.
				intent.putExtra("userId", Integer.valueOf(prefs.getString("ID", new String[]{""})));
				intent.putExtra("userHeadUrl", prefs.getString("uHead", new String[]{""}));
				intent.putExtra("userName", prefs.getString("username", new String[]{""}));
				activity.startActivity(intent);
				break;
			case R.id.left_slide_showall_layout:
				if (slidingMenu != null) {
					if (slidingMenu.j()) {
						slidingMenu.h();
					}
				}
				// The label is cleared before message 4098 is sent, so code that reads it while
				// handling that message already sees the empty value.
				prefs.putString("label", "");
				handler.sendEmptyMessage(4098);
				break;
			case R.id.left_slide_search_layout:
				intent.setClass(activity, SearchFragmentActivity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			case R.id.left_slide_brand_layout:
				intent.setClass(activity, BrandActivity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			case R.id.left_slide_share_layout:
				// Share and comment are left entirely to the handler, which receives 4101 or 4102
				// respectively.
				handler.sendEmptyMessage(4101);
				break;
			case R.id.left_slide_comment_layout:
				handler.sendEmptyMessage(4102);
				break;
			default:
				break;
		}
	}

	public void loadHeadImage(String headUrl) {
		// An empty argument falls back to the URL stored under uHead, so loadHeadImage("") reloads
		// the saved head image.
		if ("".equals(headUrl)) {
			headUrl = prefs.getString("uHead", new String[]{""});
		}
		if ((headUrl != null) || (!"".equals(headUrl))) {
			// ImageLoadListener receives the result and stores the loaded bitmap in ImageCache,
			// keyed by this URL.
			ImageLoader.getInstance().displayImage(headUrl, headImageView, ImageOptions.getHeadOptions(),
					new ImageLoadListener(this));
		}
	}
	
	/**
	 * Re-reads the stored username into the field that onClick tests, so afterwards a head tap
	 * follows the current login state.
	 */
	public void refreshUsername() {
		username = prefs.getString("username", new String[]{""});
		if (!username.equals("")) {
			nickNameView.setText(username);
		} else {
			nickNameView.setText("未填写");
		}
	}

	/**
	 * 显示自定义布局的Dialog
	 * 
	 * @param context
	 * @param layoutId
	 *            布局
	 */
	public void showLayoutDialog(Context context, int layoutId) {
		BackKeyListener keyListener = new BackKeyListener(this);
		// Each call builds a new dialog and overwrites the dialog field; any earlier dialog is not
		// dismissed here.
		dialog = new AlertDialog.Builder(context).create();
		dialog.setOnKeyListener(keyListener);
		dialog.show();
		// 注意此处要放在show之后
		dialog.setContentView(layoutId);
	}
}
