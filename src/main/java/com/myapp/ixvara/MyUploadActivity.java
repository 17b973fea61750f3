/*
 * Lists one user's uploads in a vertical RecyclerView wrapped in a SwipeRefreshLayout. The user ID
 * comes from the "userId" intent extra, or from preferences when the extra is missing or empty.
 * PackageSearchTask runs each request: loadUploads asks for page "1", and loadMore asks for
 * pagination's next page. The callback and listener objects receive this activity, so they share
 * its package-visible paging state, pageIndex, isLoading, loadingMore and pagination.
 */
package com.myapp.ixvara;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.myapp.adapter.MyUploadAdapter;
import com.myapp.base.BaseIxvaRaActivity;
import com.myapp.model.PageInfo;
import com.myapp.tool.PreferenceStore;
import com.myapp.ixvara.task.PackageSearchTask;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户上传列表页面
 */
public class MyUploadActivity extends BaseIxvaRaActivity{
	
	/**
	 * 用户ID
	 */
	private String userId;
	
	//标题
	private TextView titleView;
	
	//返回
	private ImageView backView;

	/**
	 * 偏好存储工具
	 */
	private PreferenceStore prefHelper;
	
	/**
	 * 刷新控件
	 */
	SwipeRefreshLayout refreshLayout;
	
	/**
	 * 列表
	 */
	private RecyclerView recyclerView;
	
	/**
	 * 线性布局器
	 */
	LinearLayoutManager layoutManager;
	
	/**
	 * Adapter
	 */
	MyUploadAdapter adapter;
	
	/**
	 * 当前页面名称
	 */
	private String pageName = "MyUploadActivity";
	
	/**
	 * 当前页码
	 */
	int pageIndex = 0;
	
	/**
	 * 是否正在获取列表
	 */
	boolean isLoading = false;
	
	/**
	 * 分页信息
	 */
	PageInfo pagination = null;
	
	/**
	 * 是否正在加载更多
	 */
	boolean loadingMore = false;
	
	@Override
	public int getLayoutId() {
		return R.layout.myuploadactivity;
	}

	@Override
	public void initViews() {
		setupViews();
	}
	
	/**
	 * 页面初始化
	 */
	private void setupViews() {
		
		this.prefHelper = new PreferenceStore(this);
		
		//获取用户ID
		this.userId = getIntent().getStringExtra("userId");
		
		//获取的用户ID为空，则从本地缓存中取
		if (null == this.userId || "".equals(this.userId)) {
			// Falls back to the stored "ID" preference when the intent carries no user ID or an
			// empty one.
			this.userId = prefHelper.getString("ID", new String[]{""});
		}
		
		//标题
		titleView = (TextView) findViewById(R.id.top_title_txt);
		titleView.setText("我的上传");
		
		//返回监听器
		backView = (ImageView) findViewById(R.id.top_logo_img);
		backView.setOnClickListener(new MyUploadFinishListener(this));
		
		initList();
	}
	
	/**
	 * 初始化列表
	 */
	private void initList() {
		recyclerView = (RecyclerView) findViewById(R.id.myupload_multilist);
		
		//实例化列表适配器
		adapter = new MyUploadAdapter(this);
		
		//创建线性内容布局器
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		
		//设置布局器
		recyclerView.setLayoutManager(layoutManager);
		
		//适配器
		recyclerView.setAdapter(adapter);
		
		//滑动事件
		recyclerView.setOnScrollListener(new MyUploadScrollListener(this));
		
		//刷新控件
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.myupload_swipe_refresh_layout);
		
		// The pull-to-refresh spinner cycles through these four colours.
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
		refreshLayout.setOnRefreshListener(new MyUploadRefreshListener(this));
		
		//正在刷新
		refreshLayout.setRefreshing(true);
		
		//加载上传列表
		loadUploads();
	}
	
	/**
	 * 开始加载上传列表
	 */
	final void loadUploads() {
		// This always requests page "1"; further pages go through loadMore.
		new PackageSearchTask(this, userId, "1", new MyUploadLoadCallback(this)).execute();
	}
	
	/**
	 * While a load-more is running, further calls only show a toast. Otherwise a request goes out
	 * only when the current page is not the last. For example, page 2 of 5 requests
	 * pagination.getNextPage(), while page 5 of 5 does nothing. loadingMore is set before execute
	 * so that scroll events arriving in between are turned away.
	 */
	final void loadMore(int position) {
		//正在加载更多时只提示
		if (loadingMore) {
			Toast.makeText(this, "正在努力加载更多，请稍后...", Toast.LENGTH_SHORT).show();
		} else {
			if (pagination.getCurrentPage() != pagination.getTotalPages()) {
				//如果还有更多可以加载，尝试加载更多
				pageIndex = 0;
				loadingMore = true;
				new PackageSearchTask(this, userId, String.valueOf(pagination.getNextPage()), new MyUploadMoreCallback(this)).execute();
			}
		}
	}
	
	/**
     * Umeng
     */
    @Override
    protected void onPause() {
    	// Page-end and pause are paired with the page-start and resume calls in onResume, using
    	// pageName.
    	super.onPause();
    	MobclickAgent.onPageEnd(this.pageName);
    	MobclickAgent.onPause(this); 
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	MobclickAgent.onPageStart(this.pageName);
    	MobclickAgent.onResume(this);
    }

	
}
