/*
 * Lists either the accounts a user follows (type 9006) or that user's fans (type 9005) in a
 * vertical RecyclerView. The user id and type come from the intent, falling back to the stored
 * "ID" preference and 9006. Rows already stored in FansModelDao for that type and user are shown
 * directly; otherwise refreshFromServer asks UserListTask2 for the first page. Swipe-refresh,
 * scroll and item-click helpers receive this activity and call back into refreshFromServer,
 * loadMore and the shared items, paging and flag fields.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.myapp.model.PageInfo;
import com.myapp.adapter.FansAdapter;
import com.myapp.base.BaseIxvaRaActivity;
import com.myapp.tool.PreferenceStore;
import com.myapp.weimilan.application.AppApplication;
import com.myapp.ixvara.task.UserListTask2;
import com.ixvara.dao.Fans;
import com.ixvara.dao.FansModelDao;
import com.ixvara.dao.UserInfoDao;

import java.util.ArrayList;
import java.util.List;

public class ProfileInfoActivity extends BaseIxvaRaActivity implements View.OnClickListener {	
	private PreferenceStore prefs;
	
	private TextView titleText;
	private ImageView logoImage;
	
	
	private String userId = "";
	private AppApplication app;
	SwipeRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	LinearLayoutManager layoutManager;	
	FansAdapter adapter;	
	/**
	 * Set together with the swipe spinner when a server reload starts.
	 */
	boolean isRefreshing = false;
	
	private FansModelDao fansDao;
	private UserInfoDao userInfoDao;
	
	/** 关注列表类型： 9006 我关注的人 ， 9005 我的粉丝 */
	private String listType = "9006";
	
	/** 分页加载对象 */
	PageInfo paging;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_profileinfo;
	}

	/** 我的关注列表 */
	List<Fans> items = new ArrayList<Fans>();
	boolean reloadData = false;
	boolean isLoadingMore = false;
	boolean isInitialized = false;

	@Override
	public void initViews() {
		app = (AppApplication)this.getApplication();
		fansDao = app.getFansModelDao();
		
		refreshLayout = (SwipeRefreshLayout)findViewById(R.id.profileinfo_swipe_refresh_layout);
		refreshLayout.setOnRefreshListener(refreshListener);			    				
		adapter = new FansAdapter(ProfileInfoActivity.this, listType);
		// The adapter holds this same list instance, so later changes to items show up after a
		// notify.
		adapter.setItems(items);
		
		recyclerView = (RecyclerView)findViewById(R.id.profileinfo_swipe_refresh_recycle_layout);
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);
		recyclerView.setOnScrollListener(new ProfileScrollListener(ProfileInfoActivity.this));		
		
		adapter.setOnItemClickListener(new ProfileItemClickListener(ProfileInfoActivity.this));
		
		titleText = (TextView)findViewById(R.id.top_title_txt);
		logoImage = (ImageView)findViewById(R.id.top_logo_img);
		logoImage.setOnClickListener(this);
		
		Intent intent = getIntent();
		
		// The caller passes the id as a String extra; a missing or empty value falls back to the
		// stored "ID" preference.
		userId = intent.getStringExtra("userId");
		if(userId == null || "".equals(userId))
		{
			userId = helper.getString("ID", new String[]{""});
		}		 
				 
		listType = intent.getStringExtra("Type");
		
		// A missing or unknown Type is normalised to 9006 with the matching title.
		if("9006".equals(listType)){
			titleText.setText("我关注的人");
		}else if("9005".equals(listType)){
			titleText.setText("我的粉丝");
		}else{
			listType = "9006";
			titleText.setText("我关注的人");
		}
		showCachedOrLoad();
	}
	
	/**
	 * Rows cached locally for this list type and user are shown first; the server is asked only
	 * when there are none.
	 */
	private void showCachedOrLoad(){
		// The local list shadows the items field; the rows are copied into the field list below so
		// that the adapter keeps working on the shared instance.
		List<Fans> items = fansDao.queryBuilder()
				.where(FansModelDao.Properties.fType.eq(listType), FansModelDao.Properties.userId.eq(userId))
				.list();
		if(items == null || items.size() <= 0){
			//服务器
			refreshFromServer();
		}else{
			adapter.clearItems();
			this.items.addAll(items);				
			adapter.setItems(this.items);
			adapter.notifyDataSetChanged();			
		}		
	}
	
	/** 下拉选项操作 */
	private SwipeRefreshLayout.OnRefreshListener refreshListener = new ProfileRefreshListener(ProfileInfoActivity.this);		
	
	
	final void refreshFromServer(){
		// The shared list is emptied before the request, so the adapter shows nothing until the
		// callback refills it.
		items.clear();
		isRefreshing = true;
		refreshLayout.setRefreshing(true);
		
		// The first request sends page "0", while loadMore sends paging.getNextPage(); the result
		// goes to ProfileLoadCallback2.
		new UserListTask2(ProfileInfoActivity.this, listType, userId,"0", false, new ProfileLoadCallback2(ProfileInfoActivity.this)).execute();
	}
	
	final void loadMore(final int lastPosition){
		if(isLoadingMore){
			Toast.makeText(ProfileInfoActivity.this, "正在努力加载更多，请稍后...", Toast.LENGTH_SHORT).show();
		}else if(paging.getCurrentPage() != paging.getTotalPages()){
			isLoadingMore = true;
			new UserListTask2(ProfileInfoActivity.this, listType, userId, String.valueOf(paging.getNextPage()), false ,new ProfileMoreCallback(ProfileInfoActivity.this)).execute();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the top logo is handled; it closes the screen.
		switch(v.getId()){
		case R.id.top_logo_img:
			this.finish();
			break;
		}
	}
}
