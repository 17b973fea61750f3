/*
 * Shows the user's saved packages in a three-column grid that loads one page at a time.
 * TotiPotentGridView pulls the data: it calls loadItems with a page number, which waits one second
 * and then runs a blocking HTTP form POST, and showItems appends each returned page to
 * GridAdapter. onRefresh clears both the selection map and the adapter's items. checkedPositions
 * holds the selected adapter positions. Taps on an item image change it only while selectMode is
 * true, and getView reads it to show or hide each check icon. Images come through the shared
 * ImageLoader singleton, with a listener that fades an image in the first time its URL finishes
 * loading.
 */
package com.myapp.ixvara;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.google.gson.Gson;
import com.myapp.adapter.BaseListAdapter;
import com.myapp.base.BaseIxvaRaActivity;
import com.myapp.bean.GoodType;
import com.myapp.bean.PACKAGE;
import com.myapp.tool.PreferenceStore;
import com.myapp.ui.TotiPotentGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 我的收藏
 * Type=1003
 */
public class MyCollectActivity extends BaseIxvaRaActivity implements TotiPotentGridView.DataSource {
	
	//返回
	ImageView backView;
	
	//空选
	ImageView checkIcon;
	
	//取消
	TextView cancelButton;
	
	//全选
	TextView selectAllButton;
	
	/**
	 * 分页列表控件
	 */
	TotiPotentGridView pageGridView = null;
	
	/**
	 * 实际的列表控件
	 */
	GridView gridView = null;
	
	/**
	 * 列表适配器
	 */
	GridAdapter adapter = null;
	
	/**
	 * 当前用户ID
	 */
	String userId = "";
	
	/**
	 * 选中项保存器
	 */
	Map<Integer, Boolean> checkedPositions = new HashMap<Integer, Boolean>();
	
	/**
	 * 选择模式
	 */
	boolean selectMode = false;
	
	/**
	 * 偏好存储工具
	 */
	private PreferenceStore prefHelper;

	/**
	 * 提示框
	 */
	private Dialog dialog;
	
	/**
	 * 当前页面名称
	 */
	private String pageName = "myCollectActivity";
	
	/**
	 * 图片加载器
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * 图片显示选项
	 */
	private DisplayImageOptions displayOptions;
	
	/**
	 * One listener instance serves every row. It is assigned in GridAdapter's constructor, so it
	 * stays null until the adapter has been built.
	 */
	private ImageLoadListener loadingListener;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_mycollect;
	}

	/**
	 * prefHelper must exist before setupViews runs, because setupViews reads the stored user ID
	 * from it first.
	 */
	@Override
	public void initViews() {
		prefHelper = new PreferenceStore(this);
		
		setupViews();
	}
	
	/**
	 * 页面初始化
	 */
	private void setupViews() {
		// The user ID is read from preferences under key "ID" before pageGridView.refresh() below,
		// because every page request posts it.
		this.userId = prefHelper.getString("ID", new String[]{""});
		
		checkIcon = (ImageView) findViewById(R.id.gou);
		cancelButton = (TextView) findViewById(R.id.b_cancle);
		selectAllButton = (TextView) findViewById(R.id.b_all);
		
		
		//实例化网格控件
		pageGridView = (TotiPotentGridView) findViewById(R.id.loaddatagridview);
		//设置数据拉取渠道
		pageGridView.setListener(this);
		
		//获取内部的网格控件
		gridView = pageGridView.getGridView();
		// Three columns match getView, which sizes each image to a third of the display width.
		gridView.setNumColumns(3);
		// The adapter constructor also builds displayOptions and loadingListener on this activity,
		// so both are ready before any row is drawn.
		adapter = new GridAdapter(this);
		gridView.setAdapter(adapter);
		
		//刷新，加载数据
		pageGridView.refresh();
		
		
		//返回监听器
		this.backView = (ImageView) findViewById(R.id.back);
		this.backView.setOnClickListener(new MyCollectFinishListener(this));
		
		//选择空选
		this.checkIcon.setOnClickListener(new MyCollectEditModeListener(this));
		
		//取消，恢复空选模式
		this.cancelButton.setOnClickListener(new MyCollectCancelListener(this));
		
		//全选
		this.selectAllButton.setOnClickListener(new MyCollectEmptyToastListener(this));
		
	}
	
	
	/**
	 * 列表数据源拉取动作
	 */
	@Override
	public List<Object> loadItems(int pageNum) {
		// The one-second sleep comes first. An interrupt only prints its stack trace, and the
		// fetch still runs.
		try {
			//等待1秒钟
			Thread.sleep(1000);
			System.out.println("执行次数" + pageNum);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// The result may be an empty list when the request fails or the server returns a status
		// other than 200.
		return fetchPackages(pageNum);
	}

	/**
	 * 显示拉取到的数据
	 */
	@Override
	public void showItems(List<Object> list) {
		for (int i = 0; i < list.size(); i ++) {
			PACKAGE pkg = (PACKAGE) list.get(i);
		}
		//追加数据并刷新
		adapter.appendItems(list, true);
	}

	@Override
	public void onRefresh() {
		// Selections are keyed by position, so they are cleared together with the items. Otherwise
		// stale keys would mark the wrong rows once new pages load.
		checkedPositions.clear();
		adapter.clearItems();
	}
	
	/**
	 * 我的收藏列表
	 * @param pageNum
	 * @return
	 */
	public List<Object> fetchPackages(int pageNum) {
		// packages starts empty and is returned unchanged on a status other than 200 or on an I/O
		// error. The caller then gets an empty page instead of an exception.
		List<Object> packages = new ArrayList<Object>();
		HttpPost httpPost = new HttpPost("http://shop.example/app/Interface/Package");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The form sends three fields, type "1003", PAGE_NUM and userId, encoded as UTF-8.
		params.add(new BasicNameValuePair("type", "1003"));
		params.add(new BasicNameValuePair("PAGE_NUM", String.valueOf(pageNum)));
		params.add(new BasicNameValuePair("userId", userId));
		
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			
			// execute blocks the calling thread until the server responds.
			HttpResponse response = new DefaultHttpClient().execute(httpPost);
			
			// The body is read only on HTTP 200; its packages are the page.
			if (response.getStatusLine().getStatusCode() == 200) {
				GoodType reply = new Gson().fromJson(EntityUtils.toString(response.getEntity()), GoodType.class);
				packages.addAll(reply.getPACKAGE_RSP().getPACKAGE());
			}
			
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return packages;
	}
	
	
	
    /**
     * items, listView and context are inherited fields. Positions index into items in the order
     * pages were appended, and the same positions are the keys of checkedPositions.
     */
    class GridAdapter extends BaseListAdapter {
    	/**
    	 * The inflater starts from the activity and is replaced in the constructor by one from the
    	 * context that was passed in.
    	 */
    	LayoutInflater inflater = LayoutInflater.from(MyCollectActivity.this);
    	
    	public GridAdapter(Context context) {
    		inflater = LayoutInflater.from(context);
    		this.context = context;
    		
    		// Both calls assign fields of the enclosing activity, not of the adapter.
    		initDisplayOptions();
        	loadingListener = new ImageLoadListener();
    		
    	}
    	
    	/**
    	 * The same placeholder is used while loading, for an empty URI and on failure. Images are
    	 * cached in memory and on disk. resetViewBeforeLoading clears a recycled ImageView so the
    	 * previous row's picture does not show through.
    	 */
    	private void initDisplayOptions() {
    		//图片加载参数
        	displayOptions = new DisplayImageOptions.Builder()
        		.showImageOnLoading(R.drawable.index_groupitem_default_bg)
        		.showImageForEmptyUri(R.drawable.index_groupitem_default_bg)
        		.showImageOnFail(R.drawable.index_groupitem_default_bg)
        		.cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).build();
    	}
    	
    	@Override
    	public void setListView(AbsListView listView) {
    		this.listView = listView;
    	}
    	
    	@Override
    	public void appendItems(List<Object> items, boolean reDraw) {
    		this.items.addAll(items);
    		if (reDraw) {
    			notifyDataSetChanged();
    		}
    	}
    	
    	public void clearItems() {
    		// The grid is notified at once, so it empties before the next page arrives.
    		this.items.clear();
    		notifyDataSetChanged();
    	}
    	
    	public void refresh() {
    		notifyDataSetChanged();
    	}

		/**
		 * 填充每个item内容
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// New rows are inflated and sized once, and their holder is stored as the tag.
			// Recycled rows reuse that holder.
			ViewHolder holder = null;
			
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.index_grid_item, parent, false);
				
				holder = new ViewHolder();
				holder.selectIcon = (ImageView) convertView.findViewById(R.id.select);
				holder.image = (ImageView) convertView.findViewById(R.id.brand_image);
				//获取屏幕宽,按比例分显示item
				int dispalyWidth = MyCollectActivity.this.getWindowManager().getDefaultDisplay().getWidth();
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.height = dispalyWidth / 3;
				layoutParams.width = dispalyWidth / 3;
				holder.image.setLayoutParams(layoutParams);
				
				holder.downloadIcon = (ImageView) convertView.findViewById(R.id.download);
				holder.collectIcon = (ImageView) convertView.findViewById(R.id.collect);
				holder.shareIcon = (ImageView) convertView.findViewById(R.id.share);
				holder.poster = (TextView) convertView.findViewById(R.id.tv_item_poster);
				
				RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams1.width = dispalyWidth / 3;
				holder.poster.setLayoutParams(layoutParams1);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			//获取相对应的集合对象
			PACKAGE pack = (PACKAGE) items.get(position);
			// Only the presence of a key matters, not its value. Both branches set visibility
			// because a recycled row may still carry the previous item's state.
			if (null != checkedPositions && checkedPositions.containsKey(position)) {
				System.out.println("全新行行行");
				//有这个元素标识状态是勾选的，显示勾选状态
				holder.selectIcon.setVisibility(View.VISIBLE);
			} else {
				//不显示勾选图标
				holder.selectIcon.setVisibility(View.GONE);
			}
			
			
			// Any exception from displayImage is caught and printed, so one bad row does not stop
			// the rest of the grid from binding.
			if (holder.image != null) {
				try {
					//加载图片
					imageLoader.displayImage(pack.getTHUMBNAIL_URL(), 
							holder.image,
							displayOptions,
							loadingListener);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			holder.poster.setText(pack.getDESCRIPTION());
			// A new listener is attached on every bind so that a recycled view's click maps to the
			// position it now shows.
			holder.image.setOnClickListener(new ItemClickListener(position, holder));
			return convertView;
		}

		class ViewHolder {
			//勾选
			ImageView selectIcon;
			
			//图片
			ImageView image;
			
			//下载
			ImageView downloadIcon;
			
			//分享
			ImageView shareIcon;
			
			//收藏
			ImageView collectIcon;
			
			//海报内容
			TextView poster;
		}
		
		class ItemClickListener implements View.OnClickListener {
			int position;
			
			ViewHolder holder;
			
			public ItemClickListener(int position, ViewHolder holder) {
				this.position = position;
				this.holder = holder;
			}

			/**
			 * Outside select mode a tap does nothing. Inside it, the tap toggles the position's
			 * key, and notifyDataSetChanged rebinds the rows so the check icons update.
			 */
			@Override
			public void onClick(View v) {
				// 编辑模式下点选或取消
				if (selectMode) {
					if (checkedPositions.containsKey(position)) {
						checkedPositions.remove(position);
					} else {
						checkedPositions.put(position, true);
					}
					notifyDataSetChanged();
				}
			}
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int index) {
			return items.get(index);
		}

		@Override
		public long getItemId(int arg0) {
			// The item ID is simply the position.
			return arg0;
		}

    }
    
    
    //显示对话框
 	public void showDialog(Context context,int resId) {
 		
 		MyCollectKeyListener keyListener = new MyCollectKeyListener(this);

 		// The content view is set after show(), because AlertDialog installs its own layout when
 		// it is first shown and would otherwise replace resId.
 		dialog = new AlertDialog.Builder(context).create();
 		dialog.setOnKeyListener(keyListener);
 		dialog.show();
 		dialog.setContentView(resId);
 	}
 	
 	/**
     * Umeng
     */
    @Override
    protected void onPause() {
    	// The page-end and pause calls pair with onResume's page-start and resume calls under the
    	// same pageName.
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
    
    /**
     * loadedUrls is static, so it is shared by every listener instance for the life of the
     * process. It grows by one entry for each new URL and is never cleared here.
     */
    public static class ImageLoadListener extends SimpleImageLoadingListener {
    	public static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());
    	
    	@Override
    	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    		// A null bitmap is ignored. When a URL is seen for the first time it fades in over 500
    		// ms and is recorded; later loads of the same URL, such as from cache while scrolling,
    		// appear at once.
    		if (loadedImage != null) {
    			ImageView imageView = (ImageView) view;
    			
    			//图片是否第一次显示
    			boolean firstDisplay = !loadedUrls.contains(imageUri);
    			if (firstDisplay) {
    				FadeInBitmapDisplayer.animate(imageView, 500);
    				loadedUrls.add(imageUri);
    				System.out.println("===> loading " + imageUri);
    			}
    		}
    	}
    }
    
}
