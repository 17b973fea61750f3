/*
 * Builds the product upload tab: the user picks up to nine photos in a grid via a camera or
 * gallery popup, fills goodsNameEdit and suggestionEdit, chooses a brand, may record a voice note,
 * and submits. submitUpload checks the inputs and starts ImageUploadTask, while uploadVoice sends
 * the product with the stored recording through ProductUploadTask. Selected photos live in the
 * static SelectedImages.images list, which ImageGridAdapter reads directly for its cells.
 * Recording itself is done by the hosting IxvaRaActivity; this class times each press and swaps
 * the record buttons. The view is inflated once and wired once behind initialized, and the last
 * created fragment is kept in a static field for getInstance.
 */
package com.myapp.ixvara;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myapp.base.BaseFragment;
import com.myapp.bean.Brand1;
import com.myapp.bean.ImageItem;
import com.myapp.sprinner.CustomerSpinner;
import com.myapp.tool.AppConfig;
import com.myapp.tool.DateUtils;
import com.myapp.tool.PreferenceStore;
import com.myapp.tool.SelectedImages;
import com.myapp.tool.TimeUtils;
import com.myapp.tool.ToastUtil;
import com.myapp.ui.MyGridView;
import com.myapp.ixvara.task.ImageUploadTask;
import com.myapp.ixvara.task.ProductUploadTask;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class IxvaRaUploadFragment extends BaseFragment implements
		View.OnClickListener, View.OnTouchListener {

	View rootView = null;

	private Button noticeButton; // 帮助

	EditText suggestionEdit; // 商品描述

	EditText goodsNameEdit; // 商品价格

	private Button uploadButton; // 提交

	private CustomerSpinner brandSpinner; // 品牌选择器

	private ArrayAdapter<String> brandAdapter; // 品牌数据适配器

	Button recordButton; // 按住录音

	Button deleteRecordButton; // 删除录音button

	Button recordAgainButton; // 重新录音button

	TextView recordTimeText; // 显示录音时间textview

	ImageView purchaseImage; // 采购选项

	/**
	 * type is forwarded as-is to both ImageUploadTask and ProductUploadTask; it starts as "0".
	 */
	String unusedText = "", type = "0";

	private boolean initialized = false;

	/**
	 * Filled by initBrandData in the same order as the spinner's names, so a spinner index maps to
	 * the Brand1 at that index.
	 */
	public ArrayList<Brand1> brandList = new ArrayList<Brand1>(); // 存放品牌列表

	boolean submitting = false;

	/**
	 * Set to 1 when submitUpload starts an upload.
	 */
	private int uploadStatus = 0;

	/**
	 * brandId holds the brand chosen at the last submit and falls back to "2211" when the spinner
	 * reports none; uploadVoice reuses it.
	 */
	private String prompt = "", brandId = "2211";// 默认品牌

	ImageGridAdapter imageAdapter;

	private Dialog dialog;

	private MyGridView gridView;

	private View popupView;

	LinearLayout popupLayout;

	PreferenceStore prefs;

	ImageUploadTask uploadTask = null;

	private static final int REQUEST_IMAGE_CAPTURE = 1;

	/**
	 * Set on each submit: a unique upload name, a timestamp token and the stored user id.
	 */
	String fileName = "", token = "", userId = "";

	PopupWindow popupWindow = null;

	/**
	 * Replaced by every newInstance call, so getInstance returns the most recently created
	 * fragment, or null before the first.
	 */
	static IxvaRaUploadFragment instance = null;

	/**
	 * Time of the press that started the current recording, used to compute voiceTime on release.
	 */
	private long startTime = 0;

	/**
	 * Duration text from DateUtils.getDuration, shown with a trailing " mark.
	 */
	private String voiceTime = "0";

	public static Fragment newInstance(Bundle params, Context context) {
		instance = new IxvaRaUploadFragment();
		return instance;
	}

	public static IxvaRaUploadFragment getInstance() {
		return instance;
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		if (getView() != null) {
			getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (rootView == null) {
			initialized = false;
			rootView = inflater.inflate(R.layout.fragment_upload_release, null);
		}

		// A reused rootView may still sit in the old container; detaching it lets the framework
		// attach it again.
		ViewGroup parentView = (ViewGroup) rootView.getParent();
		if (parentView != null) {
			parentView.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// onResume calls imageAdapter.notifyDataSetChanged, which relies on this block having run,
		// since onActivityCreated precedes onResume.
		if (!initialized) {
			prefs = new PreferenceStore(this.getActivity());
			initialized = true;

			noticeButton = (Button) rootView.findViewById(R.id.uplaod_notice_btn);
			noticeButton.setOnClickListener(new UploadHelpClickListener(this));

			suggestionEdit = (EditText) rootView.findViewById(R.id.suggestion);
			goodsNameEdit = (EditText) rootView.findViewById(R.id.goodsName);

			uploadButton = (Button) rootView.findViewById(R.id.upload);

			uploadButton.setOnClickListener(new UploadRefreshListener(this));
			initPopupAndGrid();

			initBrandSpinner();
			initRecordViews();

		}
		// A tab opened straight from afar is shown before it is attached: show it now.
		if (getUserVisibleHint()) setUserVisibleHint(true);
	}

	/**
	 * 初始化录音views
	 */
	private void initRecordViews() {
		// The record buttons use touch listeners because a recording spans press and release,
		// while delete and the time label only need clicks.
		recordButton = (Button) rootView.findViewById(R.id.release_record_btn);
		recordButton.setOnTouchListener(this);

		deleteRecordButton = (Button) rootView
				.findViewById(R.id.release_delete_record_btn);
		deleteRecordButton.setOnClickListener(this);

		recordTimeText = (TextView) rootView.findViewById(R.id.release_record_time);
		recordTimeText.setOnClickListener(this);

		recordAgainButton = (Button) rootView
				.findViewById(R.id.release_record_again_btn);
		recordAgainButton.setOnTouchListener(this);

		// Starting state shows only the record button; recordAgainButton keeps the visibility set
		// in the layout.
		recordButton.setVisibility(View.VISIBLE);
		deleteRecordButton.setVisibility(View.GONE);
		recordTimeText.setVisibility(View.GONE);

		purchaseImage = (ImageView) rootView.findViewById(R.id.release_purchase_rb);

		purchaseImage.setOnClickListener(new UploadToggleListener(this));

	}

	/**
	 * 上传图片
	 *
	 */


	public void submitUpload() {

        // All three inputs are required; when several are missing, the messages are checked in
        // order price, description, photos, so empty price with no photos shows only the price
        // message.
        if ((SelectedImages.images.size() > 0)
                && (goodsNameEdit.getText().toString().length() > 0)
                && (suggestionEdit.getText().toString().length() > 0)) {

            Object brandIdObj = CustomerSpinner.getSelectedBrandId();
            // String.valueOf(null) yields the text "null", which is why that string is tested
            // below instead of a null reference.
            brandId = String.valueOf(brandIdObj);

            if(brandId.equals("null"))
                brandId = "2211";
			uploadStatus = 1;

            // A fixed prefix, the device code, the current milliseconds and six random characters
            // make the name unique per submit.
            fileName = "vmilan" + ToastUtil.getDeviceCode(getActivity()) + System.currentTimeMillis() + ToastUtil.randomString(6);
			token = TimeUtils.getTimestamp();
            userId = prefs.getValue("ID", "");
            uploadTask = new ImageUploadTask(getActivity(), userId, SelectedImages.images,
                                             goodsNameEdit.getText().toString(), suggestionEdit.getText().toString(),
                                             brandId, fileName
                                             , token, type, true, new UploadSuccessCallback(this));
            uploadTask.execute(100);

		} else if (goodsNameEdit.getText().toString().length() <= 0) {


			ToastUtil.showToast(getActivity(), "请您填写商品价格～", true);

		} else if (suggestionEdit.getText().toString().length() <= 0) {

			ToastUtil.showToast(getActivity(), "请您填写商品描述。", true);

		} else {

			ToastUtil.showToast(getActivity(), "请您查看是否已选择图片。", true);

		}
	}

	/**
	 * 上传录音文件
	 *
	 * @param user_id
	 * @param lable_id
	 * @param producttag
	 */
	public void uploadVoice(String user_id, String lable_id, String producttag) {

		// Shadows the field of the same name; this reads the recording name kept under "filename",
		// which is empty when no recording is stored.
		String fileName = prefs.getValue("filename", "");
		if (!"".equals(fileName)) {
			// Uses the current field texts and the brandId from the last submitUpload;
			// UploadResultCallback receives the result.
			new ProductUploadTask(this.getActivity(), user_id,
					goodsNameEdit.getText().toString(), suggestionEdit
							.getText().toString(),brandId, fileName, lable_id,
					producttag, type, new UploadResultCallback(this))
					.executeCompat("uploadVoice");
		} else {

			ToastUtil.showToast(getActivity(), "抱歉，录音文件不存在，请重新录音。", true);

			// Leaves only the record-again button visible so the user can record again.
			recordAgainButton.setVisibility(View.VISIBLE);
			recordButton.setVisibility(View.GONE);
			recordTimeText.setVisibility(View.GONE);
			deleteRecordButton.setVisibility(View.GONE);
		}

	}

	// 弹出对话框
	public void showDialog(Context context, int layoutId) {
		// An open dialog is dismissed first so only one exists; setContentView comes after show()
		// because an AlertDialog installs its own layout when first shown and would replace
		// content set earlier.
		UploadBackKeyListener keylistener = new UploadBackKeyListener(this);
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		dialog = new AlertDialog.Builder(context).create();
		dialog.setOnKeyListener(keylistener);
		dialog.show();
		dialog.setContentView(layoutId);
	}

	/**
	 * 初始化品牌下拉框
	 */
	private void initBrandSpinner() {

		brandSpinner = (CustomerSpinner) rootView.findViewById(R.id.brand);
		initBrandData();
	}

	/**
	 * 初始化照相弹出菜单和图片显示区
	 */
	private void initPopupAndGrid() {
	

		// The popup is built once, while its button listeners and the grid are set up again on
		// every call.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(getActivity());

			popupView = getActivity().getLayoutInflater().inflate(
					R.layout.item_popupwindows, null);
			popupLayout = (LinearLayout) popupView
					.findViewById(R.id.ll_popup);
			popupWindow.setWidth(LayoutParams.FILL_PARENT);
			popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
			// The background drawable lets setOutsideTouchable and the back key dismiss the popup.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setContentView(popupView);
		}
		RelativeLayout parent = (RelativeLayout) popupView
				.findViewById(R.id.parent);
		Button bt1 = (Button) popupView
				.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) popupView
				.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) popupView
				.findViewById(R.id.item_popupwindows_cancel);
		parent.setOnClickListener(new UploadDismissListener(this));
		bt1.setOnClickListener(new UploadCancelListener(this));
		bt2.setOnClickListener(new UploadPickImageListener(this));
		bt3.setOnClickListener(new UploadPopupCloseListener(this));

		gridView = (MyGridView) rootView.findViewById(R.id.noScrollgridview);

		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		imageAdapter = new ImageGridAdapter(getActivity());

		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(new UploadItemClickListener(this));
		imageAdapter.notifyDataSetChanged();
	}



	/**
	 * Started from the activity, so the result reaches the host's onActivityResult and arrives
	 * here only if the host passes it on.
	 */
	public void openCamera() {
		// 启动系统相机
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		getActivity().startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_IMAGE_CAPTURE:
				// With nine photos already selected, a new capture is ignored.
				if (SelectedImages.images.size() < 9) {


					if (resultCode == getActivity().RESULT_OK) {



						String filename = String.valueOf(System.currentTimeMillis());
						// Without an output URI the camera returns a small bitmap in the "data"
						// extra; that bitmap is saved under a millisecond-timestamp name and shown
						// in the grid.
						Bitmap photo = (Bitmap) data.getExtras().get("data");
						// 保存图片到本地存储空间
						AppConfig.saveBitmap(photo, filename);
						// 添加图片显示对象到图片列表
						ImageItem takePhotoImage = new ImageItem();
						takePhotoImage.setBitmap(photo);
						SelectedImages.images.add(takePhotoImage);

						imageAdapter.notifyDataSetChanged();
					}

				}
				break;

		}

	}

	/**
	 * 初始化品牌数据
	 */
	private void initBrandData() {
		// Names and ids are paired by index; the id array must be at least as long as the name
		// array or indexing throws.
		Resources res = this.getResources();
		String[] brandNames = res.getStringArray(R.array.type);
		String[] brandIds = res.getStringArray(R.array.ID1);

		ArrayList<String> nameList = new ArrayList<String>();
		Brand1 brand;
		for (int i = 0; i < brandNames.length; i++) {
			brand = new Brand1();
			brand.setID(brandIds[i]);
			brand.setName(brandNames[i]);
			nameList.add(brandNames[i]);
			brandList.add(brand);

		}
		brandSpinner.setBrandList(brandList);
		brandAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, nameList);

		brandSpinner.setAdapter(brandAdapter);

	}

	@SuppressLint("HandlerLeak")
	public class ImageGridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private boolean editable;

		/**
		 * -1 means no cell is selected.
		 */
		private int selectedPosition = -1;

		public boolean isEditable() {
			return editable;
		}

		/**
		 * Clears the shared static list, so every reader of SelectedImages.images sees it empty.
		 */
		public void clearImages() {
			SelectedImages.images.clear();
		}

		public void setEditable(boolean editable) {
			this.editable = editable;
		}

		public ImageGridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * One extra cell holds the add button until the limit: 3 photos give 4 cells, 9 photos
		 * give 9 cells and no add cell.
		 */
		@Override
		public int getCount() {
			return (SelectedImages.images.size() == 9) ? 9
					: SelectedImages.images.size() + 1;

		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_published_grida, parent, false);
				holder = new ImageViewHolder();
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ImageViewHolder) convertView.getTag();
			}

			try {

				// The cell just past the last photo is the add button; its bitmap is cleared
				// because a recycled view may still show a photo.
				if (position == SelectedImages.images.size()) {

					holder.imageView.setImageBitmap(null);
					holder.imageView
							.setBackgroundResource(R.drawable.icon_addpic_unfocused);
					if (position == 9) {

						holder.imageView.setVisibility(View.GONE);
					}
				} else {
					holder.imageView.setImageBitmap(SelectedImages.images.get(
							position).getBitmap());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		public class ImageViewHolder {
			public ImageView imageView;
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			// The host deletes the recording and the controls return to their starting state.
			case R.id.release_delete_record_btn:
				((IxvaRaActivity) getActivity()).deleteRecording();
				recordAgainButton.setVisibility(View.GONE);
				recordButton.setVisibility(View.VISIBLE);
				recordTimeText.setVisibility(View.GONE);
				deleteRecordButton.setVisibility(View.GONE);
				break;
			case R.id.release_record_time:
				// Plays whatever recording name is stored under "filename".
				String fileName = prefs.getValue("filename", "");
				((IxvaRaActivity) getActivity()).playRecording(fileName);
				break;

		}

	}

	/**
	 * Returning false leaves the Button's own handling in place; since a Button is clickable it
	 * consumes the press, so the later UP and CANCEL events still reach this listener.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
			case R.id.release_record_btn:
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:// 按下
						// The start time is taken before recording begins so the measured duration
						// covers the whole press.
						startTime = System.currentTimeMillis();
						((IxvaRaActivity) getActivity()).startRecording();
						break;
					case MotionEvent.ACTION_UP:// 松开手指
						deleteRecordButton.setVisibility(View.VISIBLE);
						recordTimeText.setVisibility(View.VISIBLE);
						recordButton.setVisibility(View.GONE);
						recordAgainButton.setVisibility(View.VISIBLE);
						((IxvaRaActivity) getActivity()).stopRecording();
						// If getDuration returns "5", the label shows 5" beside the delete button.
						voiceTime = DateUtils.getDuration(
								new Date(startTime),
								new Date(System.currentTimeMillis()));
						ToastUtil.logDebug("voiceTime==" + voiceTime);
						recordTimeText.setText(voiceTime + "\"");
						break;
					// On cancel the recording stops and the duration is recomputed, but the button
					// states stay as they were.
					case MotionEvent.ACTION_CANCEL:// 取消
						((IxvaRaActivity) getActivity()).stopRecording();
						voiceTime = DateUtils.getDuration(
								new Date(startTime),
								new Date(System.currentTimeMillis()));
						ToastUtil.logDebug("voiceTime==" + voiceTime);
						break;
				}
				break;
			case R.id.release_record_again_btn:
				switch (event.getAction()) {
					// Clearing the stored name first means that if no new recording is saved,
					// uploadVoice finds the name empty.
					case MotionEvent.ACTION_DOWN:// 按下
						// The stored file name is cleared on DOWN only, so the recording that startRecording
						// then stores replaces the old one.
						prefs.setValue("filename", "");
						startTime = System.currentTimeMillis();
						((IxvaRaActivity) getActivity()).startRecording();
						break;
					case MotionEvent.ACTION_UP:// 松开手指
						deleteRecordButton.setVisibility(View.VISIBLE);
						recordTimeText.setVisibility(View.VISIBLE);
						recordButton.setVisibility(View.GONE);
						recordAgainButton.setVisibility(View.VISIBLE);
						((IxvaRaActivity) getActivity()).stopRecording();
						voiceTime = DateUtils.getDuration(new Date(startTime), new Date());
						recordTimeText.setText(voiceTime + "\"");
						break;
					// A cancelled re-record only stops the recorder; no duration or button change
					// follows.
					case MotionEvent.ACTION_CANCEL:// 取消
						((IxvaRaActivity) getActivity()).stopRecording();
						break;
				}
				break;

		}

		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the grid so photos added to SelectedImages.images while this tab was away,
		// such as from the gallery, appear.
		imageAdapter.notifyDataSetChanged();
		dispatchValue("上传", 2);
		MobclickAgent.onPageStart("UploadFragment");

	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("UploadFragment");

	}

	/**
	 * Formats the current time as fourteen digits: a four-digit year, then two digits each for
	 * month, day, 24-hour hour, minute and second.
	 */
	final String getCurrentTime() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String str = format.format(new java.sql.Date(System
				.currentTimeMillis()));
		return str;
	}

	/**
	 * Same pattern as the personal tab: visible and attached shows the upload action with flag 2,
	 * hidden hides it once views exist.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isAdded()) {

			MobclickAgent.onPageStart("UploadFragment");
			dispatchValue("上传", 2);
			dispatchValueWithFlag(getResources().getString(
					R.string.top_funtion_upload), 2, true);
		} else {

			MobclickAgent.onPageEnd("UploadFragment");
			if (initialized) {
				dispatchValueWithFlag(getResources().getString(
						R.string.top_funtion_upload), 2, false);

			}
		}
	}

}
