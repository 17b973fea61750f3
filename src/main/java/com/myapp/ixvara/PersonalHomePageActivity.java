/*
 * Shows another user's profile page, gated on the integer "userId" extra of the launching intent.
 * If the id is usable, setupViews binds the header, the counters and the search box. It then
 * starts a UserInfoTask for that user and a PackageSearchTask for the first page of their goods,
 * and builds a two-column staggered grid with scroll and swipe-refresh listeners. Those listeners
 * and the task callbacks are helper classes built with this activity, so they reach its
 * package-visible members such as loadHeadImage, updateAttentionButton, toggleAttention,
 * postSearch and loadMore. Shared state lives in shop, paging, items, isLoadingMore and
 * searchActive.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.myapp.model.PageInfo;
import com.myapp.base.BaseIxvaRaActivity;
import com.myapp.tool.ImageCache;
import com.myapp.tool.ImageOptions;
import com.myapp.tool.ToastUtil;
import com.myapp.ui.RoundImageView;
import com.myapp.weimilan.application.AppApplication;
import com.myapp.ixvara.task.FollowTask;
import com.myapp.ixvara.task.PackageSearchTask;
import com.myapp.ixvara.task.UserInfoTask;
import com.ixvara.dao.Fans;
import com.ixvara.dao.FansModelDao;
import com.ixvara.dao.GoodItem;
import com.ixvara.dao.UploadGoodModelDao;
import com.ixvara.dao.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class PersonalHomePageActivity extends BaseIxvaRaActivity implements View.OnClickListener {
	private AppApplication app;
	private RoundImageView headImage;
	TextView titleText,uploadCountText,attentionCountText,fansCountText,likeCountText,shareUrlText;
	Button attentionButton;
	private Button copyButton,contactButton;
	private TextView functionText;
	private LinearLayout attenPeopleLayout,fansLayout,uploadLayout;
	EditText searchEdit;
	ImageButton searchClearButton;
	/**
	 * String form of the intent's integer id; it becomes "0" when the extra is missing, because
	 * getIntExtra falls back to 0.
	 */
	String userId = "";
	private String headUrl = "";
	
	private ImageView logoImage;
	
	FansModelDao fansDao;
	UploadGoodModelDao uploadGoodDao;
	
	/** for share helper */
	private ShareDialog shareHelper;
	
	//grid
	SwipeRefreshLayout refreshLayout;
	RecyclerView multiList;
	com.myapp.adapter.WaterfallAdapter adapter;
	private StaggeredGridLayoutManager staggeredLayoutManager;
	
	/**
	 * Id of the viewing user from the stored "ID" preference; toggleAttention treats an empty
	 * value as not logged in.
	 */
	String currentUserId = "";
	
	/** for search */
	boolean searchActive = false;
	
	/* 商品列表  */
	List<GoodItem> items = new ArrayList<GoodItem>();
	
	/** for handler, delay to search */
	Handler handler = new Handler();
	/**
	 * Profile data read by the copy and share actions; both do nothing while it is null, and
	 * contactShop shows an apology toast instead.
	 */
	UserInfo shop = null;
	
	
	boolean isInitialized = false;	
	
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_personal_homepage_layout;
	}

	@Override
	public void initViews() {
		app = (AppApplication) this.getApplication();
		fansDao = app.getFansModelDao();
		uploadGoodDao = app.getUploadGoodModelDao();
		
		Intent intent = getIntent();
		currentUserId = helper.getString("ID", "");
		userId = String.valueOf(intent.getIntExtra("userId", 0));
		// A missing extra yields "0", so this check catches it and setupViews is skipped, leaving
		// every view field null.
		if("".equals(userId) || "0".equals(userId)){
			ToastUtil.show(PersonalHomePageActivity.this, "用户未能识别，请重试！", true);		
		}else{
			setupViews();
		}
	}
	
	private void setupViews(){
		shareHelper = new ShareDialog(PersonalHomePageActivity.this);
			
		logoImage = (ImageView)findViewById(R.id.top_logo_img);
		logoImage.setOnClickListener(this);
		
		titleText = (TextView)findViewById(R.id.top_title_txt);
		
		Intent intent = getIntent();
		titleText.setText(intent.getStringExtra("userName"));
		
		functionText = (TextView)findViewById(R.id.top_function_txt);
		functionText.setVisibility(View.VISIBLE);
		functionText.setText("分享");
		functionText.setOnClickListener(this);
		
		shareUrlText = (TextView)findViewById(R.id.personal_home_page_shareUrl);
		
		copyButton = (Button)findViewById(R.id.personal_home_page_copy_btn);
		copyButton.setOnClickListener(this);
		contactButton = (Button)findViewById(R.id.personal_home_page_contactUs);
		contactButton.setOnClickListener(this);
		attentionButton = (Button)findViewById(R.id.personal_homepage_attention_btn);
		
		uploadLayout = (LinearLayout)findViewById(R.id.personal_home_page_myupload_layout);		
		attenPeopleLayout = (LinearLayout)findViewById(R.id.personal_my_atten_people_layout);
		fansLayout = (LinearLayout)findViewById(R.id.personal_my_fans_layout);
		uploadLayout.setOnClickListener(this);
		attenPeopleLayout.setOnClickListener(this);
		fansLayout.setOnClickListener(this);
		
		headImage = (RoundImageView)findViewById(R.id.myprofile_headview_img);
		// Only stored here; loadHeadImage takes the URL as a parameter, which shadows this field.
		headUrl = intent.getStringExtra("userHeadUrl");
		
		uploadCountText = (TextView)findViewById(R.id.personal_my_upload_count);
		attentionCountText = (TextView)findViewById(R.id.personal_my_atten_count);
		fansCountText = (TextView)findViewById(R.id.personal_my_fans_count);
		likeCountText = (TextView)findViewById(R.id.personal_my_like_count);

		initSearch();
		// The final true flag and the callback are passed straight to UserInfoTask; the callback
		// gets this activity so it can update the page.
		new UserInfoTask(PersonalHomePageActivity.this,userId, true, new PersonalInfoCallback(PersonalHomePageActivity.this)).execute();
		loadUploads();
		initRecyclerView();
		
	}
	
	private void initSearch(){
		searchEdit = (EditText)findViewById(R.id.personal_search_query);
		searchClearButton = (ImageButton)findViewById(R.id.personal_search_clear);
		searchClearButton.setOnClickListener(this);
		searchEdit.addTextChangedListener(new PersonalSearchTextWatcher(PersonalHomePageActivity.this));
	}
	
	/** post search  */
	protected void postSearch(String query)
	{
		if(!"".equals(query))
		{
			// Every non-empty text change schedules its own runnable one second later, and earlier
			// pending runnables are not removed here.
			handler.postDelayed(new PersonalSearchRunnable(PersonalHomePageActivity.this,query), 1000);
		}
	}
	
	private void initRecyclerView(){
		multiList = (RecyclerView) findViewById(R.id.personal_homepage_multilist);				
		
        adapter = new com.myapp.adapter.WaterfallAdapter(PersonalHomePageActivity.this);
        
        // Two columns, items flowing top to bottom so that cards of different heights pack
        // together.
        staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);                               
        multiList.setLayoutManager(staggeredLayoutManager);
        multiList.setAdapter(adapter);              
        
        multiList.setOnScrollListener(new PersonalGridScrollListener(PersonalHomePageActivity.this));
        
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.personnal_home_swipe_refresh_layout);
		refreshLayout.setOnRefreshListener(new PersonalRefreshListener(PersonalHomePageActivity.this));	
	}
	
	/***加载上货列表*/
	final void loadUploads(){		
		// Page "1" goes through PersonalGoodsRefreshCallback, while later pages from loadMore use
		// PersonalGoodsSearchCallback.
		new PackageSearchTask(PersonalHomePageActivity.this, userId, "1", new PersonalGoodsRefreshCallback(PersonalHomePageActivity.this)).execute();	
		
	}
	
	/**
	 * Tries the in-memory ImageCache first and falls back to ImageLoader with the default round
	 * head as placeholder. For example, a URL whose cached reference has been cleared yields a
	 * null bitmap, so the loader runs. A null or empty URL leaves the image untouched.
	 */
	final void loadHeadImage(String headUrl)
	{
		Bitmap bitmap = null;
		if (headUrl != null && !"".equals(headUrl)) 
		{
			if(ImageCache.bitmapCache.containsKey(headUrl))
			{
				bitmap = ImageCache.bitmapCache.get(headUrl).get();
				headImage.setImageBitmap(bitmap);
			}
			if(bitmap == null){
				ImageLoader.getInstance().displayImage(headUrl, headImage, ImageOptions.withDefaultImage(R.drawable.default_round_head),new PersonalImageLoadListener(PersonalHomePageActivity.this));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// One Intent is built up front and only the navigation cases fill it in.
		Intent intent = new Intent();		
		switch(v.getId()){
		case R.id.top_logo_img:
			finish();
			break;
		case R.id.personal_home_page_myupload_layout:
			intent.setClass(this, MyUploadActivity.class);
			// Sent as a String, which matches the getStringExtra call in ProfileInfoActivity.
			intent.putExtra("userId", userId);
			this.startActivity(intent);
			break;
		case R.id.personal_my_atten_people_layout:
			intent.setClass(this, ProfileInfoActivity.class);
			intent.putExtra("userId", userId);
			// 9006 opens the accounts this user follows and 9005 (below) opens their fans;
			// ProfileInfoActivity maps any other type to 9006.
			intent.putExtra("Type", "9006");
			this.startActivity(intent);
			break;
		case R.id.personal_my_fans_layout:			
			intent.setClass(this, ProfileInfoActivity.class);
			intent.putExtra("Type", "9005");
			intent.putExtra("userId", userId);
			this.startActivity(intent);
			break;
		case R.id.personal_home_page_copy_btn:
			if(shop != null){
				// The confirmation toast appears only when the copy reports success.
				boolean b = ToastUtil.copy(PersonalHomePageActivity.this, shop.getShopUrl());
				if(b){
					ToastUtil.show(PersonalHomePageActivity.this, "已复制该商店地址到剪贴板！", true);
				}
			}						
			break;
		case R.id.personal_search_clear:
			InputMethodManager imm = (InputMethodManager)PersonalHomePageActivity.this.getSystemService(INPUT_METHOD_SERVICE);
			// The keyboard is hidden only when the window is not already in the hidden soft-input
			// state and some view has focus; the text is then cleared and search mode reset either
			// way.
			if (PersonalHomePageActivity.this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {				  
                if (PersonalHomePageActivity.this.getCurrentFocus() != null)				
                    imm.hideSoftInputFromWindow(PersonalHomePageActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);	            
                }
			searchEdit.getText().clear();
			searchActive = false;
			break;
		case R.id.personal_home_page_contactUs:
			contactShop();			
			break;
		case R.id.top_function_txt:
			if(shop != null){
				shareHelper.showPopup(functionText);
				// The share text joins the shop name and URL with no separator; the URL and image
				// URL are passed separately as well.
				shareHelper.setShareContent(shop.getName() + shop.getShopUrl(), shop.getShopUrl(), shop.getImageUrl());
			}
			break;
		default:
			break;
		}
	}
	private void contactShop(){
		try{
			if(shop == null){
				ToastUtil.show(PersonalHomePageActivity.this,"抱歉，未能和店家联系，请稍后在试。", true);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Looks for a local Fans row whose userId is the viewer and whose fansId is this profile; one
	 * match is enough, so the query stops at one row. The local list shadows the items field, and
	 * each call replaces the button's click listener.
	 */
	final void updateAttentionButton(){
		List<Fans> items = fansDao.queryBuilder()
				.where(FansModelDao.Properties.userId.eq(currentUserId),FansModelDao.Properties.fansId.eq(userId))
				.limit(1)
				.list();
		if(items != null && items.size() > 0)
		{
			attentionButton.setText("已关注");
		}else{
			attentionButton.setText("关注");
		}
		attentionButton.setOnClickListener(new PersonalFollowClickListener(PersonalHomePageActivity.this));
	}
	
	/**
	 * true starts a follow FollowTask handled by PersonalFollowCallback, false starts an unfollow
	 * handled by PersonalUnfollowCallback; both need a non-empty currentUserId, otherwise a login
	 * toast appears.
	 */
	void toggleAttention(boolean follow){
		if(!"".equals(userId) || !"0".equals(userId)){
			if(!"".equals(currentUserId)){
				if(follow){										
					new FollowTask(PersonalHomePageActivity.this,userId,currentUserId,true, true, new PersonalFollowCallback(PersonalHomePageActivity.this)).execute();
				}else{
					new FollowTask(PersonalHomePageActivity.this,userId,currentUserId,false, true, new PersonalUnfollowCallback(PersonalHomePageActivity.this)).execute();
				}
			}else{
				ToastUtil.show(PersonalHomePageActivity.this,"请登录，再关注！", true);
			}
		}else{
			ToastUtil.show(PersonalHomePageActivity.this,"用户未能识别，请重试！", true);
		}
	}
	
	//是否正在加载更多	
	boolean isLoadingMore = false;	
	
	/**
	 * Must be assigned before loadMore runs, because loadMore reads it without a null check.
	 */
	PageInfo paging = null;
	
	void loadMore(int lastPosition){
		if(isLoadingMore){
			Toast.makeText(PersonalHomePageActivity.this, "正在努力加载更多，请稍后...", Toast.LENGTH_SHORT).show();
		}else if(paging.getCurrentPage() != paging.getTotalPages()){
			isLoadingMore = true;
			new PackageSearchTask(PersonalHomePageActivity.this, userId, String.valueOf(paging.getNextPage()), new PersonalGoodsSearchCallback(PersonalHomePageActivity.this)).execute();
		}
	}
	
}
