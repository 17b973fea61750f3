/*
 * Profile editing screen. It shows the user id, nickname and avatar read from PreferenceStore,
 * then starts a UserInfoTask to load the profile. Tapping a row opens one of three things: the
 * avatar popup (camera or image grid), an edit dialog for the nickname or QQ number, or the SMSSDK
 * phone verification page. A captured photo goes into the static SelectedImages.items list.
 * onResume then signals the handler, and uploadHeadImage sends the first item with
 * AvatarUploadTask. Name, phone and QQ changes all end in updateProfile, which runs a
 * UserUpdateTask.
 */
package com.myapp.ixvara;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.smssdk.SMSSDK;
import cn.smssdk.gui.RegisterPage;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.myapp.base.BaseFragmentActivity;
import com.myapp.bean.ImageItem;
import com.myapp.fragment.CheckPhoneFragment;
import com.myapp.tool.AppConfig;
import com.myapp.tool.ImageCache;
import com.myapp.tool.ImageOptions;
import com.myapp.tool.PreferenceStore;
import com.myapp.tool.SelectedImages;
import com.myapp.ui.RoundImageView;
import com.myapp.ixvara.task.AvatarUploadTask;
import com.myapp.ixvara.task.UserInfoTask;
import com.myapp.ixvara.task.UserUpdateTask;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

@SuppressLint("HandlerLeak")
public class EditMyProfileActivity extends BaseFragmentActivity implements
		OnClickListener {
	/**
	 * Request code for the camera intent, matched in onActivityResult.
	 */
	private static final int REQUEST_IMAGE_CAPTURE = 1;
	public final static String pageName = "EditMyProfileActivity";
	PreferenceStore preferenceHelper;
	private ImageView logoImage;
	RoundImageView headImage;
	TextView nameText, mobileText;
	private TextView userIdText, titleText;
	private RelativeLayout headLayout, nameLayout, mobileLayout, qqLayout;
	private RelativeLayout extraLayout1, extraLayout2;
	TextView qqText;
	String nickname = "";
	private String userId = "";
	String headUrl = "";
	String qqNumber = "";
	boolean editTips = false;
	/**
	 * Bound to this activity; onResume sends it message 0 when images are waiting.
	 */
	private Handler handler = new AvatarUploadHandler(this);
	private CheckPhoneFragment checkPhoneFragment = null;

	@Override
 	public int getLayoutId() {
		return R.layout.activity_edit_myprosonal;
	}

	@Override
 	public void initViews() {
		initViews2();
	}

	// 初始化其他组件
	private void initViews2() {
		preferenceHelper = new PreferenceStore(this);
		titleText = ((TextView) findViewById(R.id.top_title_txt));
		titleText.setText("个人资料");
		// Read here but not used by any code in this class.
		editTips = getIntent().getBooleanExtra("editTips", false);
		userIdText = ((TextView) findViewById(R.id.edit_personal_userid_txt));
		nameText = ((TextView) findViewById(R.id.edit_personal_name_txt));
		mobileText = ((TextView) findViewById(R.id.edit_personal_mobile_txt));
		headImage = (RoundImageView) findViewById(R.id.edit_personal_headview);
		headLayout = (RelativeLayout) findViewById(R.id.edit_personal_headview_layout);
		headLayout.setOnClickListener(this);
		nameLayout = (RelativeLayout) findViewById(R.id.edit_personal_name_layout);
		nameLayout.setOnClickListener(this);
		mobileLayout = (RelativeLayout) findViewById(R.id.edit_personal_mobile_layout);
		mobileLayout.setOnClickListener(this);
		qqLayout = (RelativeLayout) findViewById(R.id.edit_personal_qq_layout);
		qqLayout.setOnClickListener(this);

		qqText = ((TextView) findViewById(R.id.edit_personal_qq_txt));

		logoImage = (ImageView) findViewById(R.id.top_logo_img);
		logoImage.setOnClickListener(this);

		// An empty string is passed as the default for each of the preference keys "ID",
		// "username" and "uHead".
		userId = preferenceHelper.getString("ID",
				new String[] { "" });
		userIdText.setText(userId);

		nickname = preferenceHelper.getString("username",
				new String[] { "" });
		// An empty stored nickname leaves the layout's own text in place.
		if (!"".equals(nickname)) {
			nameText.setText(nickname);
		}

		// Runs after the id is read, because the task is given userId.
		loadProfile();

		headUrl = preferenceHelper.getString("uHead",
				new String[] { "" });
		// The cached avatar URL is shown at once, before the profile task returns.
		loadHeadImage(headUrl);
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

		// 获取选中的图片
		if (SelectedImages.items.size() > 0) {
			handler.sendEmptyMessageDelayed(0, 1000);
		}
	}

	/**
	 * Only the first selected image is uploaded, as the avatar. With an empty list nothing is
	 * sent.
	 */
	protected void uploadHeadImage() {
		// 上传头像
		if (SelectedImages.items.size() > 0) {
			new AvatarUploadTask(this, userId, SelectedImages.items.get(0)
					.getImagePath(), true, new AvatarUploadCallback(this))
					.execute();
		}
	}

	final void loadProfile() {
		// 加载用户信息
		new UserInfoTask(this, userId, false, new ProfileLoadCallback(this))
				.execute();
	}

	final void loadHeadImage(String headUrl) {
		boolean doRefreshHead = false;
		// 加载头像
		if (headUrl != null || !"".equals(headUrl)) {
			doRefreshHead = true;
		}

		if (doRefreshHead) {
			// The URL is written back under "uHead" before display, so the next visit starts from
			// the same URL.
			preferenceHelper.putString("uHead", headUrl);
			ImageLoader.getInstance().displayImage(headUrl, headImage,
					ImageOptions.build(R.drawable.default_round_head), new AvatarLoadListener(this));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_logo_img:
			finish();
			break;
		case R.id.edit_personal_headview_layout:
			showHeadPopup();
			break;
		case R.id.edit_personal_name_layout:
			// Field code 0 is the nickname and code 2 is the QQ number. showEditDialog and the
			// confirm listener rely on these codes.
			showEditDialog(0, "请输入修改的呢称",
					nameText.getText().toString());
			break;
		case R.id.edit_personal_mobile_layout:
			startPhoneVerification();
			break;
		case R.id.edit_personal_qq_layout:
			showEditDialog(2, "请输入您的QQ号码", qqText.getText().toString());
			break;
		default:
			break;
		}
	}

	private void startPhoneVerification() {
		RegisterPage page = new RegisterPage();
		page.setRegisterCallback(new SmsVerifyHandler(this));
		page.show(this);
	}

	final void registerSmsUser(String country, String phone) {
		// 插入用户
		Random rnd = new Random();
		// The random positive id doubles as the SMS user id and the key used to pick a default
		// avatar.
		int id = Math.abs(rnd.nextInt());
		String uid = String.valueOf(id);

		String uname = "SmsSDK_User_" + uid; // default nickname

		// Picks one of 12 preset avatar URLs; for example, id 25 gives 25 % 12 = 1.
		String avatar = ImageCache.avatarUrls[id % 12]; // avatar

		// 提交用户信息
		SMSSDK.submitUserInfo(uid, uname, avatar, country, phone);

		try {
			// Empty name and QQ make updateProfile keep the values now shown, so only the phone
			// changes.
			updateProfile("", phone, "");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private View popupView;
	LinearLayout popupLayout;
	// 定义一个PopupWindow
	PopupWindow popupWindow = null;

	private void showHeadPopup() {
		// The popup and its view are built once and reused on later taps; only the animation and
		// listeners are set up again on each show.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(this);
			// 获取自定义布局文件item_popupwindows.xml的视图
			popupView = getLayoutInflater().inflate(
					R.layout.item_popupwindows, null);
			popupLayout = (LinearLayout) popupView.findViewById(R.id.ll_popup);
			// 设置PopupWindow的宽度和高度
			popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

			// 使其聚集
			popupWindow.setFocusable(true);
			// 设置允许在外点击消失
			popupWindow.setOutsideTouchable(true);
			// 设置背景
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 设置布局
			popupWindow.setContentView(popupView);
		}

		// 设置动画
		popupLayout.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.activity_translate_in));
		// 设置PopupWindow显示的位置，参照parent，参数x、y，相对于父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等），可以设置偏移或无偏移
		popupWindow.showAtLocation(headLayout, Gravity.BOTTOM, 0, 0);

		// The listeners are set again on every show. Each one is built with this activity, so each
		// points at this activity.
		RelativeLayout parent = (RelativeLayout) popupView
				.findViewById(R.id.parent);
		Button bt1 = (Button) popupView
				.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) popupView
				.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) popupView
				.findViewById(R.id.item_popupwindows_cancel);

		// 销毁弹出框
		parent.setOnClickListener(new PopupDismissListener(this));
		bt1.setOnClickListener(new PopupActionListener(this));
		bt2.setOnClickListener(new OpenImageGridListener(this));
		bt3.setOnClickListener(new PopupDismissAnimListener(this));
	}

	public void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_IMAGE_CAPTURE:
			int c = SelectedImages.items.size();
			// A photo is only taken in when no image is selected yet and the camera returned
			// RESULT_OK. The bitmap is saved under a timestamp name and added as the single
			// selected item.
			if (c < 1 && resultCode == Activity.RESULT_OK) {
				String fileName = String.valueOf(System.currentTimeMillis());
				// 获取缩略图
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				AppConfig.saveBitmap(bitmap, fileName);
				ImageItem item = new ImageItem();
				item.setBitmap(bitmap);
				SelectedImages.items.add(item);
			}

			break;
		}
	}

	// 展示修改资料的输入框
	private void showEditDialog(final int editField, String hint, String value) {

		EditText et = new EditText(this);
		// An empty value or the "had_no_input" placeholder text is shown as a hint, not as
		// editable text.
		if ("".equals(value)
				|| getResources().getString(R.string.had_no_input).equals(value)) {
			et.setHint(hint);
		} else {
			et.setText(value);
		}
		if (editField == 0) {
			// The nickname is capped at 9 characters.
			InputFilter[] filters = { new LengthFilter(9) };
			et.setFilters(filters);
		}

		// Code 1 is also given this input type, but no row in onClick opens the dialog with it.
		if (editField == 1 || editField == 2) {
			et.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		}
		Editable etext = et.getText();
		// Moves the cursor to the end of any prefilled text.
		if (etext instanceof Spannable) {
			Selection.setSelection((Spannable) etext, etext.length());
		}

		// The positive button carries the cancel label and the negative button carries the confirm
		// label. EditProfileConfirmListener gets the EditText and the field code.
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setView(et)
				.setPositiveButton("取消", new DialogDismissListener(this))
				.setNegativeButton("确定",
						new EditProfileConfirmListener(this, et,editField)).create();
		dialog.show();
	}

	public void updateProfile(String name, final String tele, String qq) {
		// An empty argument means no change to that field: it falls back to the current text view
		// value.
		String newName = "".equals(name) ? nameText.getText().toString() : name;
		String newQQ = "".equals(qq) ? qqText.getText().toString() : qq;

		// The local fields are updated before the task runs, whatever the server later answers.
		nickname = newName;
		qqNumber = newQQ;
		new UserUpdateTask(this, tele, newName, userId, newQQ, true,
				new ProfileUpdateCallback(this, tele)).execute();
	}
}
