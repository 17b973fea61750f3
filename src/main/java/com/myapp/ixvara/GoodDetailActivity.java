/*
 * Shows one product: initViews wires data access objects, preferences and views, then starts async
 * tasks for comments, likers and the product itself, each handing results to a callback object
 * that holds this activity. goodModel starts null and gets its value outside initViews; most click
 * branches that read it test for null first. Clicks go through onClick to collect, share, comment,
 * follow, call, open a chat page or take the product off the shelves. The top share button queues
 * every product image for download into an external-storage folder, and onImagesDownloaded then
 * asks the media scanner to index the saved files.
 */
package com.myapp.ixvara;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.myapp.model.PageInfo;
import com.myapp.adapter.CommentListAdapter;
import com.myapp.adapter.ImageGridAdapter;
import com.myapp.adapter.LikeUserAdapter;
import com.myapp.base.BaseIxvaRaActivity;
import com.myapp.download.DownloadManager;
import com.myapp.download.DownloadService;
import com.myapp.fragment.SingleImageFrgment;
import com.myapp.tool.ImageCache;
import com.myapp.tool.ImageOptions;
import com.myapp.tool.PreferenceStore;
import com.myapp.tool.TimeUtils;
import com.myapp.tool.ToastUtil;
import com.myapp.ui.MyGridView;
import com.myapp.ui.RoundImageView;
import com.myapp.ui.TouchViewPager;
import com.myapp.weimilan.application.AppApplication;
import com.myapp.ixvara.task.CommentListTask2;
import com.myapp.ixvara.task.CommentPostTask;
import com.myapp.ixvara.task.FollowTask;
import com.myapp.ixvara.task.LikerListTask;
import com.myapp.ixvara.task.PackageLikeTask;
import com.myapp.ixvara.task.PackageRemoveTask;
import com.myapp.ixvara.task.ProductTask;
import com.viewpagerindicator.CirclePageIndicator;
import com.ixvara.dao.BrandItem;
import com.ixvara.dao.DaoSession;
import com.ixvara.dao.Fans;
import com.ixvara.dao.FansModelDao;
import com.ixvara.dao.GoodDetail;
import com.ixvara.dao.GoodModelDao;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodDetailActivity extends BaseIxvaRaActivity implements View.OnClickListener, ShareDialog.ShareCallback {

	/**
	 * Has no click listener until checkAttention runs with a loaded goodModel.
	 */
	Button attentionButton;

	private MyGridView likeUserGrid;
	LikeUserAdapter likeUserAdapter;
	private RoundImageView userHeadView;
	private RoundImageView sellerHeadView;

	ListView replyListView;
	CommentListAdapter replyAdapter;
	PageInfo shareAdapter, collectAdapter;
	EditText commentInput;

	private ShareDialog shareHelper;

	RelativeLayout guideLayout;

	private TextView sellerPhoneText;
	TextView offShelvesText;
	Dialog loadingDialog;
	TextView loadingMessageText;

	private AppApplication application;
	private DaoSession daoSession;
	private GoodModelDao goodModelDao;
	FansModelDao fansModelDao;
	InputMethodManager inputMethodManager;
	/**
	 * Product being shown; null until it is assigned, so readers must either check it or run only
	 * after it is set.
	 */
	GoodDetail goodModel;

	private MyGridView imageGrid;

	private LinearLayout fansHeadLayout;
	private Button shareButton;
	private Button callButton;

	private TextView priceText;
	private TextView labelText;
	private TextView titleText;
	private TextView detailText;
	private TextView userNameText;
	TextView commentsCountText;
	private TextView timestampText;
	private TextView headerText;
	private Button backButton;
	Button sendButton;
	private Button contactButton;
	Button bottomShareButton;
	Button bottomCollectButton;
	/**
	 * Becomes the string form of the long "ID" extra in bindViews; with no extra it is "0", not
	 * "".
	 */
	private String goodId = "";
	/**
	 * Holds the pager's data: its size is the page count and it is passed whole to each page
	 * fragment.
	 */
	ArrayList<BrandItem> imageUrls = new ArrayList<BrandItem>();
	private ImageGridAdapter commentAdapterField = null;

	/**
	 * Sent as the reply id with each new comment; it starts as "".
	 */
	String replyTarget = "";
	PreferenceStore settingsStore;
	String userId = "";
	/**
	 * Read from the "isCollect" extra; it picks the collect button drawable and whether
	 * toggleCollect likes or unlikes.
	 */
	boolean collected = false;

	Handler handler = new GoodDetailMessageHandler(this);

	TouchViewPager photoPager = null;
	FragmentPagerAdapter pagerAdapter = null;
	CirclePageIndicator pageIndicator = null;
	private int pageIndex = 0;

	@Override
	public int getLayoutId() {
		return R.layout.activity_detail1;
	}

	@Override
	public void initViews() {
		// The data access objects and settingsStore must exist before bindViews, because bindViews
		// calls loadMyHead, which reads settingsStore.
		application = (AppApplication) getApplication();
		daoSession = application.getDaoSession();
		goodModelDao = daoSession.getGoodDao();
		fansModelDao = application.getFansDao();
		settingsStore = new PreferenceStore(this);
		userId = settingsStore.get("ID", "");
		collected = getIntent().getBooleanExtra("isCollect", false);
		shareHelper = new ShareDialog(this);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Keeps the keyboard hidden on entry even though the layout holds the comment input.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		bindViews();
		initImagePager();
		initGuide();
	}

	private void initGuide() {
		guideLayout = (RelativeLayout) findViewById(R.id.gooddetail_guide_layout);
		// The guide overlay is shown whenever the "gGS" preference is not true; its default is
		// false, so a fresh install sees it.
		if (!settingsStore.get("gGS", false)) {
			guideLayout.setVisibility(View.VISIBLE);
			guideLayout.setOnClickListener(new TipDismissListener(this));
		}
	}

	private void bindViews() {
		goodId = String.valueOf(getIntent().getLongExtra("ID", 0));
		fansHeadLayout = (LinearLayout) findViewById(R.id.detail_fans_headview_list_layout);
		backButton = (Button) findViewById(R.id.detail_top_back);
		backButton.setOnClickListener(this);
		shareButton = (Button) findViewById(R.id.detail_top_share_layout);
		shareButton.setOnClickListener(this);
		bottomShareButton = (Button) findViewById(R.id.good_detail_bottom_share);
		bottomShareButton.setOnClickListener(this);
		bottomCollectButton = (Button) findViewById(R.id.good_detail_bottom_collect);
		bottomCollectButton.setOnClickListener(this);
		// Sets the starting collect icon from the intent extra, before any like task has run.
		if (collected)
			bottomCollectButton.setBackgroundResource(R.drawable.like_count_press);
		else
			bottomCollectButton.setBackgroundResource(R.drawable.like_count_def);
		callButton = (Button) findViewById(R.id.detail_makeacall_btn);
		callButton.setOnClickListener(this);
		contactButton = (Button) findViewById(R.id.detail_contactme_btn);
		contactButton.setOnClickListener(this);
		attentionButton = (Button) findViewById(R.id.detail_attention_type_btn);

		priceText = (TextView) findViewById(R.id.tvPrice);
		timestampText = (TextView) findViewById(R.id.good_detail_timestamp_txt);
		labelText = (TextView) findViewById(R.id.good_detail_label);
		detailText = (TextView) findViewById(R.id.tvDetial);
		sellerPhoneText = (TextView) findViewById(R.id.good_detail_user_phone_number);
		userHeadView = (RoundImageView) findViewById(R.id.detail_user_headview);
		userHeadView.setOnClickListener(this);
		userNameText = (TextView) findViewById(R.id.detail_user_name);
		offShelvesText = (TextView) findViewById(R.id.detail_top_off_shelves_txt);
		offShelvesText.setOnClickListener(this);
		sellerHeadView = (RoundImageView) findViewById(R.id.good_detail_user_headview);
		loadMyHead();
		commentInput = (EditText) findViewById(R.id.good_detail_input_ed);
		sendButton = (Button) findViewById(R.id.good_detail_bottom_send);
		sendButton.setOnClickListener(this);
		commentsCountText = (TextView) findViewById(R.id.detail_good_comments_size);
		replyListView = (ListView) findViewById(R.id.detail_replay_listview);
		// Each adapter is attached before its load task starts, so the callbacks have an adapter
		// to fill.
		replyAdapter = new CommentListAdapter(this);

		likeUserGrid = (MyGridView) findViewById(R.id.detail_like_user_listview);
		likeUserAdapter = new LikeUserAdapter(this);
		likeUserGrid.setAdapter(likeUserAdapter);

		replyListView.setAdapter(replyAdapter);
		loadComments();
		replyListView.setOnItemClickListener(new CommentItemClickListener(this));
		commentInput.addTextChangedListener(new SearchTextWatcher(this));
		loadLikeUsers();
	}

	/**
	 * Starts the liker list task for goodId; its result goes to a CommentListCallback built on
	 * this activity.
	 */
	final void loadLikeUsers() {
		new LikerListTask(this, "1", goodId, new CommentListCallback(this)).execute();
	}

	/**
	 * Starts the comment list task for goodId; its result goes to a CommentCountCallback built on
	 * this activity.
	 */
	final void loadComments() {
		new CommentListTask2(this, "1", goodId, new CommentCountCallback(this)).execute();
	}

	/**
	 * 按所有 item 的高度之和设置 listview 的高度（少于两项时不处理）
	 */
	public static void setListViewHeight(ListView listView) {
		// Measures every row through the adapter and sets the list height to their sum plus
		// dividers, so the list shows in full with no scrolling of its own.
		ListAdapter listAdapter = listView.getAdapter();
		// No adapter, no rows or one row returns early and leaves the layout height as it is.
		if (listAdapter == null || listAdapter.getCount() <= 1) {
			return;
		}
		int totalHeight = 0;
		// Rows are measured no wider than the list; the height spec of 0 is UNSPECIFIED, so each
		// row takes its natural height.
		int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
		View listItem = null;
		// listAdapter.getCount()返回数据项的数目
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// 获取listview的每一个item
			listItem = listAdapter.getView(i, listItem, listView);
			// The view returned for the previous row is passed back as convertView. Example: three
			// rows of 50 px with a 2 px divider give 150 + 2 × 2 = 154 px.
			listItem.measure(width, 0);
			// 获取item的高度和
			totalHeight += listItem.getMeasuredHeight();
		}
		// 获取listview的布局参数
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// 设置高度
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// 设置参数
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	private void initImagePager() {

		// Built here, but this method does not attach it to photoPager.
		pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());

		photoPager = (TouchViewPager) findViewById(R.id.good_detail_touchviewpager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.good_detail_pageindicator);
		loadGoodDetail();

	}

	final void loadGoodDetail() {
		new ProductTask(this, goodId, true, new GoodDetailCallback(this)).execute();
	}

	/**
	 * Gives one SingleImageFrgment per entry in imageUrls. getItem reads goodModel's title and
	 * description, so pages may only be created after goodModel is set.
	 */
	class ImagePagerAdapter extends FragmentPagerAdapter {
		public ImagePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return SingleImageFrgment.newInstance(position, imageUrls, goodModel.getTitle(),
					goodModel.getDescription());
		}

		@Override
		public int getCount() {
			return imageUrls.size();
		}

	}

	final void showGoodDetail() {
		// Needs goodModel to be non-null; every field is read from it.
		detailText.setText(goodModel.getDetail());

		priceText.setText(goodModel.getPrice());
		timestampText.setText("更新于:" + TimeUtils.format(goodModel.getTimestamp()));
		labelText.setText(goodModel.getLabel());
		String phoeNumber = goodModel.getPhone();
		// Only a non-empty phone replaces the text; the whole string is colored white.
		if (!"".equals(phoeNumber)) {
			SpannableStringBuilder builder = new SpannableStringBuilder(phoeNumber);
			ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.WHITE);
			builder.setSpan(blackSpan, 0, phoeNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sellerPhoneText.setText(builder);
		}
		// The off-shelves action shows only for the owner. When no one is logged in, userId is "",
		// and String.valueOf of the owner id never yields "", so it stays hidden.
		if (userId.equals(String.valueOf(goodModel.getUserId()))) {
			offShelvesText.setVisibility(View.VISIBLE);
		} else {
			offShelvesText.setVisibility(View.GONE);
		}

		userNameText.setText(goodModel.getUserName());

		loadUserHead(goodModel.getHeadUrl());

	}

	/**
	 * Tries the shared soft-reference cache first and falls back to the image loader when there is
	 * no entry or the bitmap has been reclaimed.
	 */
	private void loadUserHead(String url) {
		Bitmap headBitmap = null;
		if (url == null || "".equals(url)) {
			return;
		}

		if (ImageCache.bitmapCache.containsKey(url)) {
			SoftReference<Bitmap> reference = ImageCache.bitmapCache.get(url);

			// A cleared soft reference gives null here; that null is set on the view and then
			// triggers the reload below.
			headBitmap = reference.get();
			userHeadView.setImageBitmap(headBitmap);
		}

		// 重新加载图片
		if (headBitmap == null) {
			// Shows the default round head until the download finishes.
			ImageLoader.getInstance().displayImage(url, userHeadView, ImageOptions.forResource(R.drawable.default_round_head),
					new GoodDetailImageListener2(this));
		}
	}

	/**
	 * Same cache-then-loader pattern as loadUserHead, using the "uHead" preference and drawing
	 * into sellerHeadView.
	 */
	private void loadMyHead() {
		Bitmap headBitmap = null;
		String url = settingsStore.get("uHead", "");
		if (url == null || "".equals(url)) {
			return;
		}

		if (ImageCache.bitmapCache.containsKey(url)) {
			SoftReference<Bitmap> reference = ImageCache.bitmapCache.get(url);

			headBitmap = reference.get();
			sellerHeadView.setImageBitmap(headBitmap);
		}

		// 重新加载图片
		if (headBitmap == null) {
			ImageLoader.getInstance().displayImage(url, sellerHeadView, ImageOptions.forResource(R.drawable.default_round_head),
					new GoodDetailImageListener(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The analytics page start and resume calls are paired with the end and pause calls in
		// onPause.
		MobclickAgent.onPageStart("GoodDetailActivity");
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GoodDetailActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_top_back:
			finish();
			break;
		case R.id.detail_top_share_layout:
			// 分享功能
			downloadImages(true);

			break;
		case R.id.detail_top_off_shelves_txt:
			offShelves();
			break;
		case R.id.good_detail_bottom_collect:
			// Collecting needs the loaded model for the ID. The contact branch reads goodModel
			// without this null check.
			if (goodModel != null)
				toggleCollect(goodModel.getId().toString());
			break;
		case R.id.good_detail_bottom_share:
			// Sharing needs at least one image, because the first image's URL becomes the share
			// picture.
			if (goodModel == null || goodModel.getImages().size() <= 0)
				break;
			shareHelper.showPopup(bottomShareButton);
			shareHelper.setShareContent(goodModel.getDetail(), goodModel.getDescription(), goodModel.getImages().get(0)
					.getUrl());
			shareHelper.shareTo(this);
			break;
		case R.id.good_detail_bottom_send:
			sendComment(replyTarget);
			break;
		case R.id.detail_user_headview:
			// getUserId is checked because its intValue is read below.
			if (goodModel != null && goodModel.getUserId() != null) {
				Intent intent = new Intent();
				intent.setClass(this, PersonalHomePageActivity.class);
				intent.putExtra("userId", goodModel.getUserId().intValue());
				intent.putExtra("userHeadUrl", goodModel.getHeadUrl());
				intent.putExtra("userName", goodModel.getUserName());
				startActivity(intent);
			}

			break;
		case R.id.detail_makeacall_btn:
			if (goodModel != null)
				showCallDialog(goodModel.getPhone());
			break;
		case R.id.detail_contactme_btn:
			contactByQq();
			break;

		}
	}

	private void contactByQq() {
		try {

			// A value that is null, empty or not only digits counts as not set.
			String qq = goodModel.getQq();
			if (qq == null || "".equals(qq) || !TextUtils.isDigitsOnly(qq)) {
				ToastUtil.show(this, "该商家还未设置QQ，请选择其他联系方式。", true);

				return;
			}

			Intent intent = new Intent(this, WebViewActivity.class);
			// The qq value is put into a chat web address and opened in WebViewActivity. Any
			// exception here is printed and dropped.
			String url = "http://wpa.qq.com/msgrd?v=3&uin=" + qq + "&site=qq&menu=yes";
			intent.putExtra("url", url);
			startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 商品下架
	 * 
	 */
	private void offShelves() {
		// goodId is "" only before bindViews has run.
		if ("".equals(goodId)) {
			ToastUtil.show(this, "抱歉，没有找到该商品。", true);
			return;
		} else {
			new PackageRemoveTask(this, userId, goodId, new UnshelveCallback(this)).executeCompat("OffShelvesGood");
		}
	}

	/**
	 * 发表评论
	 * 
	 * @param replyId
	 */
	private void sendComment(String replyId) {
		String comment = commentInput.getText().toString();

		// Text that is only whitespace is rejected, but accepted text is sent untrimmed.
		if ("".equals(comment.trim())) {
			ToastUtil.show(this, "评论内容不能为空，请重新输入。", true);
		} else {
			new CommentPostTask(this, userId, goodId, comment, replyId, new CommentCallback(this)).execute();
		}

	}

	final void hideSoftInput() {
		// initViews sets STATE_ALWAYS_HIDDEN, not STATE_HIDDEN, so this check normally passes. A
		// focused view is needed for its window token.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 商品收藏喜欢
	 * 
	 */
	protected void toggleCollect(String goodId) {
		// With no logged-in user (userId "") nothing happens and no message is shown.
		if ("".equals(goodId) || "".equals(userId)) {
			return;
		}

		// The like task runs with false to undo a collect and true to add one, each with its own
		// callback.
		if (collected) {
			new PackageLikeTask(this, false, goodId, userId, new UnfavoriteCallback(this)).execute();
		} else {
			new PackageLikeTask(this, true, goodId, userId, new FavoriteCallback(this)).execute();
		}
	}

	/**
	 * 检查是否已经关注
	 * 
	 */
	final void checkAttention() {
		if (goodModel != null) {
			// Looks in the local fans table for a row linking the current user to the seller;
			// limit 1 is enough because only existence matters.
			List<Fans> listFans = fansModelDao.queryBuilder()
					.where(FansModelDao.Properties.userId.eq(userId),
							FansModelDao.Properties.fansId.eq(goodModel.getUserId()))
					.limit(1).list();

			if (listFans != null && listFans.size() > 0) {
				attentionButton.setText("已关注");
			} else {
				attentionButton.setText("关注");

			}
			attentionButton.setOnClickListener(new FollowClickListener(this));
		}
	}

	void toggleAttention(boolean toBeAttended2) {
		// goodModel and its user id must be non-null; an id of "0" counts as unknown.
		String userId2 = goodModel.getUserId().toString();
		if ("".equals(userId2) || "0".equals(userId2)) {
			ToastUtil.show(this, "用户未能识别，请重试！", true);
		} else if (!"".equals(userId)) {
			if (toBeAttended2)
				new FollowTask(this, userId2, userId, true, true, new FollowCallback(this, userId2)).execute();
			else
				new FollowTask(this, userId2, userId, false, true, new UnfollowCallback(this, userId2)).execute();
		} else {
			ToastUtil.show(this, "请登录，再关注！", true);
		}

	}

	Dialog callDialog = null;

	private void showCallDialog(final String phone) {
		if ("".equals(phone)) {
			ToastUtil.show(this, "该商户还未填写联系方式。", true);
			return;
		}
		// Dismisses any dialog still open so that only one call dialog exists.
		if (callDialog != null && callDialog.isShowing()) {
			callDialog.dismiss();
			callDialog = null;
		}
		callDialog = new AlertDialog.Builder(this).create();
		// setContentView follows show(), and the findViewById calls follow setContentView, so the
		// custom views exist when the listeners are attached.
		callDialog.show();

		callDialog.setContentView(R.layout.dialog_makecall_to_business);
		callDialog.setCanceledOnTouchOutside(false);
		TextView phoneText = (TextView) callDialog.findViewById(R.id.dialog_makecall_phone_num);
		phoneText.setText(phone);

		Button callButton = (Button) callDialog.findViewById(R.id.dialog_makecall_sure);
		callButton.setOnClickListener(new CallClickListener(this, phone));

		Button cancelButton = (Button) callDialog.findViewById(R.id.dialog_makecall_cancel);
		cancelButton.setOnClickListener(new PopupHideListener(this));

	}

	/******************************************
	 * 获取需要保存的路径
	 * 
	 ******************************************/
	String saveDirectory = "";

	/**
	 * Paths queued by the last downloadImages call; onImagesDownloaded and MediaScanNotifier scan
	 * this same list.
	 */
	private List<String> savedPaths = new ArrayList<String>();
	boolean downloadAll = true;

	private void downloadImages(boolean downloadAll) {
		// Stored on every call, even when there are no images to fetch.
		this.downloadAll = downloadAll;
		if (goodModel == null || goodModel.getImages().size() <= 0) {
			return;
		}

		showLoadingDialog(this, R.layout.loading_process_dialog_anim);
		if (loadingMessageText != null) {
			loadingMessageText.setVisibility(View.VISIBLE);
			loadingMessageText.setText("正在为您下载图片，请稍等...");
		}

		// Example: user name "bob" and file name "a1" give <external>/Ixvara/bob/a1.png.
		saveDirectory = Environment.getExternalStorageDirectory().getPath() + File.separator + "Ixvara"
				+ File.separator + goodModel.getUserName() + File.separator;

		try {
			// Cleared so paths from an earlier run are not scanned again.
			savedPaths.clear();
			downloadManager = DownloadService.getDownloadManager(this);

			File baseDirectory = new File(Environment.getExternalStorageDirectory().getPath() + File.separator
					+ "Ixvara");
			for (int i = 0; i < goodModel.getImages().size(); i++) {
				String fileName = goodModel.getImages().get(i).getFileName();
				String fullPath = saveDirectory + fileName + ".png";
				// A path that resolves outside the base folder is neither downloaded nor recorded
				// in savedPaths.
				if (!isInsideDirectory(baseDirectory, fullPath)) {
					continue;
				}
				savedPaths.add(fullPath);
				// All downloads share the single downloadCallback instance.
				downloadManager.addNewDownload(goodModel.getImages().get(i).getUrl(), fileName, fullPath, true, true,
						downloadCallback);
			}

		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks that a path stays under the base directory once both are resolved to canonical form,
	 * so "..", "." and symbolic links in the image file name or user name cannot move the file
	 * elsewhere. The trailing separator keeps a sibling such as "Ixvara2" from matching the
	 * prefix "Ixvara". Any IOException while resolving counts as outside.
	 */
	private static boolean isInsideDirectory(File base, String path) {
		try {
			String basePath = base.getCanonicalPath() + File.separator;
			return new File(path).getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	DownloadManager downloadManager = null;
	int pendingCount = 0;

	private RequestCallBack<File> downloadCallback = new ImageDownloadCallback(this);

	/**
	 * A null context returns without a dialog and leaves loadingMessageText as it was, which is
	 * why callers test it for null.
	 */
	public void showLoadingDialog(Context context, int layoutID) {

		ShareCancelKeyListener keyListener = new ShareCancelKeyListener(this);

		if (context == null) {
			return;
		} else {

			if (loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			loadingDialog = new AlertDialog.Builder(context).create();
			// Any earlier dialog was dismissed above; the key listener is set before show.
			loadingDialog.setOnKeyListener(keyListener);
			loadingDialog.show();
			loadingDialog.setContentView(layoutID);
			WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
			// Dialog width comes from the "swidth" preference, 480 if it is unset.
			params.width = settingsStore.get("swidth", 480);
			loadingDialog.getWindow().setAttributes(params);
			// Looked up again for each new dialog, since its layout is inflated into the new
			// window.
			loadingMessageText = (TextView) loadingDialog.findViewById(R.id.dialog_loading_message);
		}

	}

	/**
	 * Asks for each saved file to be indexed two ways, by scanFile and by a scan broadcast, then
	 * shows a toast and closes the loading dialog in finally, then starts MediaScanNotifier on the
	 * same list.
	 */
	protected void onImagesDownloaded() {
		try {

			for (String mFilePaht : savedPaths) {
				Log.d("alex", "fileName====" + mFilePaht);
				MediaScannerConnection.scanFile(this, new String[] { mFilePaht }, new String[] { "image/*" },
						new MediaScanListener(this));

				Intent mediaScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				mediaScan.setData(Uri.fromFile(new File(mFilePaht)));
				sendBroadcast(mediaScan);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			Toast.makeText(this, "下载完成 ", 400).show();
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}
		new MediaScanNotifier(this, savedPaths);

	}

	/**
	 * 分享到朋友圈
	 * 
	 * @param files
	 */
	void shareToTimeline(File... files) {
		Intent intent = new Intent();

		// The product detail text goes to the clipboard first, then an explicit component in
		// another package gets an ACTION_SEND_MULTIPLE with the file URIs.
		copy(goodModel.getDetail(), this);

		ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");

		intent.setComponent(comp);

		intent.setAction(Intent.ACTION_SEND_MULTIPLE);

		intent.setType("image/*");

		ArrayList<Uri> imageUris = new ArrayList<Uri>();

		// With no files the stream extra is an empty list.
		for (File tempFile : files) {
			imageUris.add(Uri.fromFile(tempFile));
		}
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);

		startActivity(intent);

	}

	/**
	 * 复制信息
	 * 
	 * @param data
	 * @param mContext
	 */
	public void copy(String data, Context mContext) {

		// 得到剪贴板管理器

		ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

		cmb.setText(data.trim());

	}

	/**
	 * Connects in its constructor, scans each path once connected, and disconnects in
	 * onScanCompleted. It keeps a reference to the passed list, not a copy.
	 */
	class MediaScanNotifier implements MediaScannerConnection.MediaScannerConnectionClient {
		private MediaScannerConnection mConnection;
		private List<String> mFilePaths;

		public MediaScanNotifier(Context context, List<String> filePaths) {
			mFilePaths = filePaths;
			mConnection = new MediaScannerConnection(context, this);
			mConnection.connect();
		}

		@Override
		public void onMediaScannerConnected() {
			for (String mFilePaht : mFilePaths) {
				Log.d("alex", "mFilePaht====" + mFilePaths);
				mConnection.scanFile(mFilePaht, null);
			}

		}

		@Override
		public void onScanCompleted(String path, Uri uri) {

			mConnection.disconnect();
		}
	}

	@Override
	public void onClick(int which) {
		if (which == 1) {
			// 单独下载
			downloadImages(false);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

}
