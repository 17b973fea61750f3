/*
 * Runs the app's main screen: a pager with five pages switched by radio tabs, a sliding left menu,
 * first-run guide overlays, push registration and voice recording. initViews sets these up in a
 * fixed order: view lookup, pager and fragments, top bar and menu, push and alias, screen size,
 * guide, avatar upload, cache cleanup, a delayed refresh, then the volume images. Fragments send
 * titles and function-button text back through the ValueListener methods. Handler, callback and
 * listener helpers are built with this activity and call back into its package-private methods.
 */
package com.myapp.ixvara;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.myapp.base.BaseFragment;
import com.myapp.base.BaseFragmentActivity;
import com.myapp.tool.AppConfig;
import com.myapp.tool.DateUtils;
import com.myapp.tool.ImageCache;
import com.myapp.tool.PreferenceStore;
import com.myapp.tool.ToastUtil;
import com.myapp.view.LeftMenuController;
import com.myapp.view.MyViewPager;
import com.myapp.weimilan.application.AppApplication;
import com.myapp.weimilan.service.MyPushIntentService;
import com.myapp.ixvara.task.AvatarUploadTask;
import com.myapp.ixvara.task.UserInfoTask;
import com.myapp.ixvara.task.UserListTask2;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;
import com.ixvara.dao.CollectGoodModelDao;
import com.ixvara.dao.FansModelDao;
import com.ixvara.dao.UserInfoDao;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 主界面，包含底部标签页和左侧菜单
 */
public class IxvaRaActivity extends BaseFragmentActivity implements
		View.OnClickListener, BaseFragment.ValueListener {

	// 顶部搜索和添加联系人按钮
	public static Button searchButton, addContactButton;
	public static final int TAB_FIRST_INDEX = 0, TAB_SECOND_INDEX = 1;
	private RadioButton messageRadio, personalRadio;
	PreferenceStore prefs;// 本地配置
	private AppApplication app;// 应用程序全局实例
	private ShareDialog shareHelper;// 分享
	FansModelDao fansDao;// 粉丝操作
	private CollectGoodModelDao collectDao;// 收藏操作
	RelativeLayout guideLayout;// 引导
	View guideView;
	MyViewPager viewPager;// 主界面viewpager
	protected SlidingMenu slidingMenu;// 左拉菜单
	Drawable[] volumeDrawables;// 音量图片（用户录制声音）
	ImageView volumeImage;// 音量图像

	public ImageView leftTitleImage, rightTitleImage;// 左侧右侧标题
	public TextView titleText, functionText;// 中间标题和功能按钮
	public UserInfoDao userInfoDao;// 用户信数据库操作
	private PushAgent pushAgent;
	private MyPushIntentService pushService;
	private MainPagerAdapter pagerAdapter;
	private TextView unreadText;
	private ImageView logoImage;
	private List<BaseFragment> fragments;// 列表界面所有fragment
	private RadioButton findOutRadio, classifyRadio, uploadRadio;
	private int menuOffset = 0;// 偏移量
	private boolean initialized = false;// 是否初始化
	/**
	 * Tab ids in page order. onClick and selectTab use one index i for tabIds, tabRadios and the
	 * pager page, so this order must match the order in which initViewPager adds fragments.
	 */
	int[] tabIds = { R.id.main_findout_rb, R.id.main_classify_rb,
			R.id.main_upload_rb, R.id.main_message_rb, R.id.main_prosonal_rb };// 每个界面的id
																				// 发现
																				// 分类
																				// 录制
																				// 消息
																				// 个人
	RadioButton[] tabRadios = { findOutRadio, classifyRadio, uploadRadio,
			messageRadio, personalRadio };
	/**
	 * Index of the shown page, 0 to 4. onIntValue drops titles from other pages and onResume uses
	 * it for search visibility.
	 */
	int currentTab = 0;// 当前界面
	private String userId = "";
	WindowManager windowManager = null;

	private IxvaRaFindOutFragment findOutFragment = null; // 发现
	IxvaRaClassifyFragment classifyFragment = null;// 分类
	IxvaRaUploadFragment uploadFragment = null;// 上传（录制）
	private IxvaRaMessageFragment messageFragment = null;// 消息
	private IxvaRaPersonalFragment personalFragment = null;// 个人

	LeftMenuController menuHelper = null;// 左侧菜单管理类
	private float screenWidth = 480, screenHeight = 800;// 屏幕尺寸

	public Handler uiHandler = new IxvaRaMessageHandler(this);// 主消息Handler

	public IUmengRegisterCallback registerCallback = new IxvaRaRegisterCallback(
			this);// 注册

	public IUmengUnregisterCallback unregisterCallback = new IxvaRaUnregisterCallback(
			this);// 注销

	private long lastBackPressed = 0;// 上次点击返回时的时间

	/**
	 * Resource id of the selected tab. While it equals the message tab id, selectTab does nothing.
	 */
	int currentTabId = tabIds[0];
	/**
	 * Alias type sent with the push alias. initPush overwrites it from the stored login type
	 * before SetAliasTask runs.
	 */
	private String aliasType = "IXVARA";
	Dialog inputDialog = null;
	private com.gauss.recorder.b recorder = null;
	private com.gauss.recorder.a_2 player = null;// 用户录音播放
	private int recordState = 0;// 录制状态
	/**
	 * Starting value only. prepareRecordPath replaces it with a fresh file under the record
	 * directory before each recording.
	 */
	private String recordPath = AppConfig.voiceDir + "123456.spx";// 录音文件路径
	Handler recordHandler = new IxvaRaAvatarHandler(this);

	@Override
	public int getLayoutId() {
		// When the intent carries finish=true, this opens the login screen, finishes this activity
		// and returns 0 instead of the main layout.
		int layoutId = 0;
		if (getIntent().getBooleanExtra("finish", false)) {
			startActivity(new Intent(IxvaRaActivity.this,
					LoginActivity.class));
			finish();
		} else {
			layoutId = R.layout.activity_ixvara_layout;
		}
		return layoutId;
	}

	@Override
	public void initViews() {
		com.umeng.update.c.c(this);
		app = (AppApplication) getApplication();
		prefs = new PreferenceStore(IxvaRaActivity.this);
		shareHelper = new ShareDialog(this);
		fansDao = app.getFansDao();
		collectDao = app.getCollectGoodDao();
		userInfoDao = app.getUserInfoDao();
		// An empty ID means no signed-in user, and requestUnreadCount and loadUserProfile then do
		// nothing.
		userId = prefs.getString("ID", "");
		titleText = (TextView) findViewById(R.id.top_title_txt);
		unreadText = (TextView) findViewById(R.id.main_message_unread);
		searchButton = (Button) findViewById(R.id.top_search_btn);
		searchButton.setOnClickListener(this);
		functionText = (TextView) findViewById(R.id.top_function_txt);
		addContactButton = (Button) findViewById(R.id.top_add_contact_btn);
		addContactButton.setOnClickListener(this);
		initViewPager();
		// Read before initTopBar, which passes half of this value to the sliding menu.
		menuOffset = ToastUtil.getScreenOffset(this);// 得到偏移量
		initTopBar();
		initPush();
		initScreenSize();
		if (getIntent().getBooleanExtra("searchLabel", false)) {
			// A searchLabel=true launch posts what = 4112 to IxvaRaMessageHandler.
			uiHandler.sendEmptyMessage(4112);
		}
		shareToWeibo();
		// Must be assigned before showGuide, which makes it visible.
		guideLayout = (RelativeLayout) findViewById(R.id.main_guide_layout);
		showGuide(0);
		loadHeadImage();
		syncWorkDirectory();
		// Runs IxvaRaRefreshRunnable one second after setup. onDestroy clears it if the activity
		// dies first.
		uiHandler.postDelayed(new IxvaRaRefreshRunnable(this), 1000);
		initVolumeImages();
	}

	/**
	 * 显示新手引导页。
	 */
	private void showGuide(int index) {
		// Index 0, 1 and 4 each pick a guide image and a pref flag (gsm, gsP, gPI). Any other
		// index leaves guied false, so the overlay shows with the image the view already has.
		ImageView showSlidingimg = (ImageView) findViewById(R.id.main_guide_show_slidingmenu);
		boolean guied = false;
		if (index == 0) {
			showSlidingimg
					.setBackgroundResource(R.drawable.guide_left_slidingmenu);
			guied = prefs.getBoolean("gsm", false);
		} else if (index == 1) {
			showSlidingimg
					.setBackgroundResource(R.drawable.guide_left_sliding_person);
			guied = prefs.getBoolean("gsP", false);
		} else if (index == 4) {
			showSlidingimg
					.setBackgroundResource(R.drawable.guide_edit_personalinfo);
			guied = prefs.getBoolean("gPI", false);
		}
		if (!guied) {
			// Shown only while the flag for this index is false. The click listener receives the
			// same index.
			guideLayout.setVisibility(View.VISIBLE);
			guideLayout
					.setOnClickListener(new IxvaRaTipClickListener(this,
							index));
		}
	}

	/**
	 * 左侧菜单引导
	 */
	private void showSlidingGuide() {
		if (!prefs.getBoolean("gsP", false)) {
			// Skipped once gsP is true. The overlay is added straight to the window manager at
			// full size, and both the view and the manager stay in fields so the dismiss listener
			// can reach them.
			windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			LayoutParams params = new LayoutParams();
			params.height = LayoutParams.MATCH_PARENT;
			params.width = LayoutParams.MATCH_PARENT;
			params.format = PixelFormat.RGBA_8888;
			params.flags = LayoutParams.FLAG_KEEP_SCREEN_ON;
			params.x = 0;
			params.y = 0;
			guideView = getLayoutInflater().inflate(R.layout.guide_layout, null);
			RelativeLayout gLayout = (RelativeLayout) guideView.findViewById(R.id.guide_layout);
			gLayout.setOnClickListener(new IxvaRaTipDismissListener(this));
			windowManager.addView(guideView, params);
		}
	}

	/**
	 * 初始化友盟推送
	 */
	private void initPush() {
		// Push is enabled with registerCallback before the alias is set. SetAliasTask then sends
		// userId as the alias, with the aliasType picked below.
		pushAgent = PushAgent.getInstance(this);
		pushAgent.onAppStart();
		pushAgent.enable(registerCallback);
		pushAgent.setPushIntentServiceClass(MyPushIntentService.class);
		logPushStatus();
		// A missing login type counts as 4, which maps to "IXVARA". Any value not listed, such
		// as 2, keeps the current aliasType.
		int loginType = prefs.getInt("loginType", 4);
		if (loginType == 0) {
			aliasType = "WEIXIN";
		} else if (loginType == 1) {
			aliasType = "SINA_WEIBO";
		} else if (loginType == 3) {
			aliasType = "QQ";
		} else if (loginType == 4) {
			aliasType = "IXVARA";
		}
		new SetAliasTask(userId).execute();
	}

	public static Button getAddContactButton() {
		// The field is static, so this returns the button from the instance that last ran
		// initViews, or null before any did.
		return addContactButton;
	}

	private void initViewPager() {
		// Builds the five pages, registers this activity as each one's ValueListener and adds them
		// in tab order. The pager is set with setScrollEnabled(false), so pages change through
		// onClick or selectTab.
		viewPager = (MyViewPager) findViewById(R.id.main_viewpager);
		viewPager.setScrollEnabled(false);
		viewPager.setOffscreenPageLimit(1);
		findOutFragment = new IxvaRaFindOutFragment();
		classifyFragment = new IxvaRaClassifyFragment();
		uploadFragment = new IxvaRaUploadFragment();
		messageFragment = new IxvaRaMessageFragment();
		personalFragment = new IxvaRaPersonalFragment();
		findOutFragment.setValueListener(this);
		classifyFragment.setValueListener(this);
		uploadFragment.setValueListener(this);
		messageFragment.setValueListener(this);
		personalFragment.setValueListener(this);
		if (fragments == null) {
			fragments = new ArrayList<BaseFragment>();
		}
		fragments.add(findOutFragment);
		fragments.add(classifyFragment);
		fragments.add(uploadFragment);
		fragments.add(messageFragment);
		fragments.add(personalFragment);
		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
		// The tabRadios initializer copies the radio fields before they are assigned, so its
		// entries start null and are filled here.
		tabRadios[0] = (RadioButton) findViewById(R.id.main_findout_rb);
		tabRadios[1] = (RadioButton) findViewById(R.id.main_classify_rb);
		tabRadios[2] = (RadioButton) findViewById(R.id.main_upload_rb);
		tabRadios[3] = (RadioButton) findViewById(R.id.main_message_rb);
		tabRadios[4] = (RadioButton) findViewById(R.id.main_prosonal_rb);
		tabRadios[0].setOnClickListener(this);
		tabRadios[1].setOnClickListener(this);
		tabRadios[2].setOnClickListener(this);
		tabRadios[3].setOnClickListener(this);
		tabRadios[4].setOnClickListener(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
	}

	/**
	 * 初始化拉窗
	 */
	protected void initTopBar() {
		// Builds the sliding menu through LeftMenuController, which is given uiHandler, and passes
		// it half of menuOffset. For an offset of 200 it gets 100.
		logoImage = (ImageView) findViewById(R.id.top_logo_img);
		logoImage.setOnClickListener(this);
		menuHelper = new LeftMenuController(this, uiHandler);
		slidingMenu = menuHelper.createSlidingMenu();
		slidingMenu.i(menuOffset / 2);
	}

	private void initScreenSize() {
		// Reads the default display size and stores it as the int prefs swidth and sheight. Until
		// then the fields hold 480 by 800.
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth = manager.getDefaultDisplay().getWidth();
		screenHeight = manager.getDefaultDisplay().getHeight();
		prefs.putInt("swidth", (int) screenWidth);
		prefs.putInt("sheight", (int) screenHeight);
	}

	/**
	 * 弹出分享框
	 */
	void share(Activity activity) {
		// The popup is anchored to the static searchButton.
		shareHelper.showPopup(searchButton);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// An exception from disabling push is printed and ignored, so the handler cleanup below
		// still runs.
		try {
			if (unregisterCallback != null) {
				pushAgent.disable(unregisterCallback);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Passing null removes every pending message and runnable on uiHandler at once.
		uiHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go to the upload page only when its view exists and is visible. Otherwise this
		// activity drops them.
		if (uploadFragment.getView() != null) {
			if (uploadFragment.getView().getVisibility() == View.VISIBLE) {
				uploadFragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Hidden while paused. onResume restores it through updateSearchVisibility.
		if (searchButton != null) {
			searchButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		updateSearchVisibility(currentTab);
		// Reloads the personal page's head image on resume, but only if that page's view exists
		// and is visible.
		if (personalFragment != null) {
			if (personalFragment.getView() != null) {
				if (personalFragment.getView().getVisibility() == View.VISIBLE) {
					personalFragment.loadHeadImage("");
				}
			}
		}
	}

	final void logPushStatus() {
		String msg = "updateStatus:";
		getApplicationContext().getPackageName();
		msg = String.format("enabled:%s  isRegistered:%s  DeviceToken:%s",
				pushAgent.isEnabled(), pushAgent.isRegistered(),
				pushAgent.getRegistrationId());
		// Overwrites the device-token version built above, so only enabled and registered state is
		// logged.
		msg = "updateStatus:"
				+ String.format("enabled:%s  isRegistered:%s",
						pushAgent.isEnabled(), pushAgent.isRegistered());
		ToastUtil.log(msg);
		ToastUtil.log("=============================");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every back key-down. When slidingMenu.j() is true, back only calls
		// slidingMenu.h(). Otherwise two presses within 2000 ms exit: presses at 10000 and 11500
		// ms show the toast, then finish because 1500 ≤ 2000.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (slidingMenu.j()) {
				slidingMenu.h();
			} else {
				if ((System.currentTimeMillis() - lastBackPressed) > 2000) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.tips_exit_app), Toast.LENGTH_SHORT)
							.show();
					lastBackPressed = System.currentTimeMillis();
				} else {
					finish();
				}
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onClick(View view) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		switch (view.getId()) {
		case R.id.top_logo_img:
			// When slidingMenu.j() is false, this calls f(), reloads the menu's head image and
			// username, and may show the sliding-menu guide overlay.
			if (slidingMenu.j()) {
				slidingMenu.h();
			} else {
				slidingMenu.f();
				menuHelper.loadHeadImage("");
				menuHelper.refreshUsername();
				showSlidingGuide();
			}
			break;
		case R.id.top_search_btn:
			startActivity(new Intent(IxvaRaActivity.this,
					SearchFragmentActivity.class));
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		case R.id.main_findout_rb:
		case R.id.main_classify_rb:
		case R.id.main_upload_rb:
		case R.id.main_message_rb:
		case R.id.main_prosonal_rb:
			// Checks the clicked radio and unchecks the other four one by one. The matching index
			// also sets currentTab, the pager page and search visibility, and index 4 brings up
			// the edit-profile guide.
			for (int i = 0; i < tabIds.length; i++) {
				if (view.getId() == tabIds[i]) {
					currentTab = i;
					viewPager.setCurrentItem(i);
					updateSearchVisibility(i);
					tabRadios[i].setChecked(true);
					currentTabId = tabIds[i];
					if (i == 4) {
						showGuide(4);
					}
				} else {
					tabRadios[i].setChecked(false);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The search button shows on index 0 and 1 only. For example, index 2 (upload) hides it.
	 */
	final void updateSearchVisibility(int index) {
		if (searchButton != null) {
			if (index > 1) {
				searchButton.setVisibility(View.GONE);
			} else {
				searchButton.setVisibility(View.VISIBLE);
			}
		}
	}

	public void selectTab(int id) {
		// Switches like a tab click but by resource id. It is skipped while the message tab is
		// current, and an id not in tabIds unchecks every radio without moving the pager.
		if (currentTabId != R.id.main_message_rb) {
			for (int i = 0; i < tabIds.length; i++) {
				if (id == tabIds[i]) {
					currentTab = i;
					viewPager.setCurrentItem(i);
					updateSearchVisibility(i);
					tabRadios[i].setChecked(true);
					currentTabId = tabIds[i];
					if (i == 4) {
						showGuide(4);
					}
				} else {
					tabRadios[i].setChecked(false);
				}
			}
		}
	}

	final void requestUnreadCount() {
		// Runs only with a signed-in user. It starts UserListTask2 with code 9006, and
		// IxvaRaListCallback gets the result.
		if (!"".equals(userId)) {
			UserListTask2 task = new UserListTask2(this, "9006",
					userId, "0", false,
					new IxvaRaListCallback(this));
			task.execute();
		}
	}

	/**
	 * 本地头像文件存在时上传头像
	 */
	private void loadHeadImage() {
		// Uploads the cached avatar cacheDir + userId + .png only when loginType is not 4, uHead
		// is stored and the file exists. A missing loginType defaults to 4, so no upload happens.
		int loginType = prefs.getInt("loginType", 4);
		String url = prefs.getString("uHead", "");
		if (loginType != 4 && !"".equals(url)) {
			File file = new File(ImageCache.cacheDir + userId + ".png");
			if (file.exists()) {
				new AvatarUploadTask(IxvaRaActivity.this, userId, ImageCache.cacheDir
						+ userId + ".png", false,
						new IxvaRaNoopCallback(this)).execute();
			}
		}
	}

	private void shareToWeibo() {
		// The default here is 3, so a missing login type shares nothing. Only loginType 1 sets the
		// share text and calls shareToSinaWithCallback.
		int shared = prefs.getInt("loginType", 3);
		if (shared == 1) {
			shareHelper.setShareContent(getResources().getString(
					R.string.share_sina_weibo_des), "", "");
			shareHelper.shareToSinaWithCallback();
		}
	}

	/**
	 * Serves pages straight from fragments, so page count and order follow that list.
	 */
	class MainPagerAdapter extends FragmentPagerAdapter {
		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	@Override
	public void onIntValue(String intValue, int index) {
		// Fragments report a title with their tab index. Only the current tab's title is applied,
		// so a page in the background cannot overwrite it.
		if (titleText != null) {
			if (index == currentTab) {
				titleText.setText(intValue);
			}
		}
	}

	@Override
	public void onIntValueWithFlag(String intValue, int index, boolean flag) {
		// When flag is true, functionText shows the given text, and when false it is hidden.
		// Either way a new listener bound to index replaces the old one.
		if (functionText != null) {
			if (flag) {
				functionText.setVisibility(View.VISIBLE);
				functionText.setText(intValue);
			} else {
				functionText.setVisibility(View.GONE);
			}
			functionText.setOnClickListener(new IxvaRaButtonClickListener(this, index));
		}
	}

	/**
	 * 获取用户信息
	 */
	final void loadUserProfile() {
		// Runs only with a stored ID. It passes userInfo to executeCompat, and IxvaRaSaveCallback
		// gets the result.
		if (!"".equals(userId)) {
			UserInfoTask task = new UserInfoTask(this, userId, false,
					new IxvaRaSaveCallback(this));
			task.executeCompat("userInfo");
		}
	}

	final void showPhoneDialog() {
		// nophone acts as a two-call counter. Call 1 sets it from 0 to 1, and call 2 shows the
		// dialog, sets nophoneed and resets nophone to 0. Call 3 sets 1 again, and call 4 does
		// nothing because nophoneed is true.
		if (prefs.getInt("nophone", 0) == 0) {
			prefs.putInt("nophone", 1);
		} else {
			if (!prefs.getBoolean("nophoneed", false)) {
				prefs.putBoolean("nophoneed", true);
				// Dismisses any earlier dialog so only one stays open.
				if (inputDialog != null && inputDialog.isShowing()) {
					inputDialog.dismiss();
					inputDialog = null;
				}
				prefs.putInt("nophone", 0);
				inputDialog = new AlertDialog.Builder(this).create();
				inputDialog.show();
				// The layout is set after show(), and the confirm button is then looked up in it,
				// so these steps must stay in this order.
				inputDialog.setContentView(R.layout.dialog_input_mobile);
				inputDialog.setCanceledOnTouchOutside(false);
				Button dialogButton = (Button) inputDialog.findViewById(R.id.dialog_input_mobile_sure);
				dialogButton.setOnClickListener(new IxvaRaEditTipsListener(this));
			}
		}
	}

	private void syncWorkDirectory() {
		try {
			// When wDir is true and oldTime holds epoch millis that DateUtils.isSameDay accepts,
			// this clears the image loader's disk and memory caches and posts
			// IxvaRaClearCacheTask. A non-numeric oldTime throws NumberFormatException, which is
			// printed and ignored.
			if (prefs.getBoolean("wDir", false)) {
				String oldTime = prefs.getString("oldTime", "");
				if (!"".equals(oldTime)) {
					Date date = new Date(Long.parseLong(oldTime));
					if (DateUtils.isSameDay(date)) {
						ImageLoader.getInstance().clearDiskCache();
						ImageLoader.getInstance().clearMemoryCache();
						uiHandler.post(new IxvaRaClearCacheTask(this));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initVolumeImages() {
		// Hidden until startRecording. The fourteen frames load in order at index 0 to 13.
		volumeImage = (ImageView) findViewById(R.id.upload_main_volume_img);
		volumeImage.setVisibility(View.GONE);
		volumeDrawables = new Drawable[] {
				getResources().getDrawable(R.drawable.record_animate_01),
				getResources().getDrawable(R.drawable.record_animate_02),
				getResources().getDrawable(R.drawable.record_animate_03),
				getResources().getDrawable(R.drawable.record_animate_04),
				getResources().getDrawable(R.drawable.record_animate_05),
				getResources().getDrawable(R.drawable.record_animate_06),
				getResources().getDrawable(R.drawable.record_animate_07),
				getResources().getDrawable(R.drawable.record_animate_08),
				getResources().getDrawable(R.drawable.record_animate_09),
				getResources().getDrawable(R.drawable.record_animate_10),
				getResources().getDrawable(R.drawable.record_animate_11),
				getResources().getDrawable(R.drawable.record_animate_12),
				getResources().getDrawable(R.drawable.record_animate_13),
				getResources().getDrawable(R.drawable.record_animate_14), };
	}

	public void startRecording() {
		// Starts only when no recorder exists and prepareRecordPath found storage and set a new
		// path. The recorder runs on its own thread, the volume image shows, and
		// IxvaRaVolumeListener is handed to it.
		if (recorder == null && prepareRecordPath()) {
			recorder = new com.gauss.recorder.b(recordPath);
			new Thread(recorder).start();
			recorder.a(true);
			volumeImage.setVisibility(View.VISIBLE);
			recorder.a(new IxvaRaVolumeListener(this));
		}
	}

	public void stopRecording() {
		// Clearing recorder lets the next startRecording create a new one.
		volumeImage.setVisibility(View.GONE);
		if (recorder != null) {
			recorder.a(false);
			recorder = null;
		}
	}

	public void deleteRecording() {
		try {
			// Uses the filename pref written by prepareRecordPath and clears it after deleting. An
			// empty pref shows a toast, and a missing file changes nothing.
			String filename = prefs.getString("filename", "");
			if (!"".equals(filename)) {
				File file = new File(filename);
				if (file.exists()) {
					file.delete();
					prefs.putString("filename", "");
				}
			} else {
				ToastUtil.showMessage(IxvaRaActivity.this,
						"抱歉，该音频已经不存在。", true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showMessage(IxvaRaActivity.this, "删除失败。", true);
		}
	}

	public void playRecording(String filename) {
		// player is created and cleared again within one call, so it is always null between calls.
		// An empty filename shows a failure toast.
		if (player == null) {
			if (!"".equals(filename)) {
				player = new com.gauss.recorder.a_2(filename);
				player.a();
				player = null;
			} else {
				ToastUtil.showMessage(IxvaRaActivity.this, "播放失败。", true);
			}
		}
	}

	private boolean prepareRecordPath() {
		// Returns false with a toast when external storage is not mounted. Otherwise it makes sure
		// the record directory exists, builds recordDir + current millis + six random characters +
		// .spx, and saves that as filename for deleteRecording.
		boolean flag = true;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			File file = new File(AppConfig.recordDir);
			if (!file.exists()) {
				file.mkdirs();
			}
			recordPath = AppConfig.recordDir + System.currentTimeMillis()
					+ ToastUtil.randomString(6) + ".spx";
			prefs.putString("filename", recordPath);
		} else {
			ToastUtil.showMessage(IxvaRaActivity.this,
					"抱歉，请检查SD卡是否已经正常插入。", true);
			flag = false;
		}
		return flag;
	}

	/**
	 * Calls addAlias with the given alias and the current aliasType on a background thread. An
	 * exception gives false, and only a true result is logged.
	 */
	class SetAliasTask extends AsyncTask<Void, Void, Boolean> {
		String alias;

		public SetAliasTask(String alias) {
			this.alias = alias;
		}

		protected Boolean setAliasInBackground(Void... params) {
			Boolean added = false;
			try {
				added = pushAgent.addAlias(alias, aliasType);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return added;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			return setAliasInBackground(params);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			onAliasResult(result);
		}

		protected void onAliasResult(Boolean result) {
			if (Boolean.TRUE.equals(result)) {
				ToastUtil.log("alias was set successfully.");
			} 
		}
	}
}
