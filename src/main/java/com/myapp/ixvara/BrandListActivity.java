/*
 * Shows one brand's packages in a paged grid and lets the user select several of them to favorite
 * or download. The grid widget pulls pages through the DataSource callbacks: loadItems calls
 * requestPage, which posts the brand id, user id, page number and optional category and maps the
 * reply into PACKAGE objects. showItems appends each page to both allPackages and the adapter, and
 * onRefresh empties all lists and the selection. A long press enters edit mode; later taps toggle
 * items in selectedPositions and selectedPackages. The bottom bar then runs FavoriteTask or
 * ProductDownloadTask, which send every selected ID and either report the result or queue image
 * downloads.
 */
package com.myapp.ixvara;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.myapp.adapter.BaseListAdapter;
import com.myapp.base.BaseIxvaRaActivity;
import com.myapp.bean.Detail;
import com.myapp.bean.EditPwd;
import com.myapp.bean.GoodType;
import com.myapp.bean.ManyDetail;
import com.myapp.bean.PACKAGE;
import com.myapp.download.DownloadManager;
import com.myapp.download.DownloadService;
import com.myapp.tool.PreferenceStore;
import com.myapp.ui.TotiPotentGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class BrandListActivity extends BaseIxvaRaActivity implements
		View.OnClickListener,TotiPotentGridView.DataSource{
	
	TotiPotentGridView pagedGridView = null;
	GridAdapter adapter = null;
	GridView gridView = null;
	String pendingText = "";
	private String logTag = "BrandListActivity";
	ArrayList<Object> pageItems = null;
	private String brandId = "";
	private String brandName = "";
	private LinearLayout popCloseLayout,popFavorLayout,popDownloadLayout;
	private Button toTopButton,manButton,womanButton;
	private ImageView backImage;
	private Dialog dialog;
	private DisplayImageOptions imageOptions;
	private BrandImageLoadListener imageLoadListener;
	/**
	 * Selected grid positions; only the keys matter, since every stored value is true. getView
	 * reads it so that recycled views show the right check mark.
	 */
	private Map<Integer,Boolean> selectedPositions = new HashMap<Integer, Boolean>();
	/**
	 * The PACKAGE objects picked in edit mode. Both tasks send one ID parameter per entry, so the
	 * favorite and download buttons refuse to act while it is empty.
	 */
	List<PACKAGE> selectedPackages = new ArrayList<PACKAGE>();
	/**
	 * Holds the same PACKAGE instances in the same order as the adapter's items, so a grid
	 * position indexes both lists alike; ItemClickListener depends on this.
	 */
	List<PACKAGE>allPackages = new ArrayList<PACKAGE>();//所有在grid上面展示的商品
	private LinearLayout siderButtonLayout;
	private boolean loading = false;
	private String userId = "";
	private int unusedIndex = 0;
	private String unusedUrl = "";
	private PreferenceStore prefs = null;
	Detail detail = null;
	private String umengPageName = "BrandListActivity";
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_brand_list;
	}

	
	/** 图片加载器 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/** 是否处于编辑状态 */
	private int editMode = 0;
	/** 下载所存放的路径 */
	private String downloadDir = null;
	/**
	 * 0 sends no CATEGORY parameter, 1 sends CATEGORY=0, 2 sends CATEGORY=1; onRefresh sets it
	 * back to 0.
	 */
	int category = 0;
	


	@Override
	public void initViews() {
		// userId is read once here; the login checks in onClick and the highlight icons in getView
		// use this value for the life of the activity.
		prefs = new PreferenceStore(BrandListActivity.this);
		userId = prefs.getString("ID", "");
		brandId = this.getIntent().getStringExtra("ID");
		brandName = this.getIntent().getStringExtra("BRAND");
		setupViews();
	}

	private void setupViews() {
		popCloseLayout = (LinearLayout) this.findViewById(R.id.ll_pop_close);
		popFavorLayout = (LinearLayout) this.findViewById(R.id.ll_pop_favor);
		popDownloadLayout = (LinearLayout) this.findViewById(R.id.ll_pop_downlaod);
		popCloseLayout.setOnClickListener(this);
		popFavorLayout.setOnClickListener(this);
		popDownloadLayout.setOnClickListener(this);
		toTopButton = (Button) this.findViewById(R.id.btn_toTop);
		toTopButton.setOnClickListener(this);
		
		siderButtonLayout = (LinearLayout) this.findViewById(R.id.sider_button);
		pagedGridView = (TotiPotentGridView) this
				.findViewById(R.id.loaddatagridview);
		// The activity is the grid's data source, so paging calls loadItems, showItems and
		// onRefresh on it.
		pagedGridView.setListener(BrandListActivity.this);
		gridView = pagedGridView.getGridView();
		// The adapter constructor also builds imageOptions and imageLoadListener, so it must run
		// before the first getView and before refresh starts loading.
		adapter = new GridAdapter(this);
		gridView.setAdapter(adapter);
		pagedGridView.refresh();
		
		backImage =  (ImageView)findViewById(R.id.back);
		backImage.setOnClickListener(new BrandListBackListener(this));
		
		manButton = (Button)findViewById(R.id.btn_man);
		manButton.setOnClickListener(new BrandListFirstSortListener(this));
		womanButton = (Button)findViewById(R.id.btn_woman);
		womanButton.setOnClickListener(new BrandListSecondSortListener(this));
		
		}
	

	@Override
	public List<Object> loadItems(int pageNumber) {
		return requestPage(pageNumber);
	}

	
	@Override
	public void showItems(List<Object> items) {
		// Each item must be a PACKAGE, and the cast fails otherwise; adding to allPackages before
		// the adapter keeps the two lists index-aligned.
		for(int i=0;i<items.size();i++){
			PACKAGE pack = (PACKAGE) items.get(i);
			allPackages.add(pack);
		}
		adapter.appendItems(items, true);
	}

	@Override
	public void onRefresh() {
		selectedPositions.clear();
		category = 0;
		selectedPackages.clear();
		allPackages.clear();
		adapter.clearItems();
	}
	
	/**
	 * 发送请求
	 */
	public List<Object> requestPage(int pageNum){
		// Blocks on the network, so it must run off the UI thread, as it does from
		// PageLoadTask.doInBackground. Returns an empty list on a non-200 status, on a code other
		// than "0000", or when the PACKAGE list is null.
		ArrayList<Object> objects = new ArrayList<Object>();
		
		String urlStr = "http://api.shop.example/app/Interface/Package";
		HttpPost request = new HttpPost(urlStr);

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("type", "1010"));
		nameValuePairs.add(new BasicNameValuePair("BRANDID", brandId));//品牌id
		nameValuePairs.add(new BasicNameValuePair("userId", userId));
		nameValuePairs.add(new BasicNameValuePair("PAGE_NUM",pageNum+""));
		// Example: with category 2 the form carries type, BRANDID, userId, PAGE_NUM and
		// CATEGORY=1; with category 0 it carries no CATEGORY at all.
		if(category==1){
			nameValuePairs.add(new BasicNameValuePair("CATEGORY", "0"));
		}else if(category==2){
			nameValuePairs.add(new BasicNameValuePair("CATEGORY", "1"));
		}
		try {
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
			HttpResponse response = new DefaultHttpClient().execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String result = EntityUtils.toString(response.getEntity());
				System.out.println("result:" + result);
				Gson gson = new Gson();
				@SuppressWarnings("unchecked")
				GoodType goodType = gson.fromJson(result,new GoodTypeToken(this)
					.getType());
				if (goodType.getMESSAGE_INFO().getCODE().equals("0000")) {
					if(goodType.getPACKAGE_RSP().getPACKAGE()==null){
						return objects;
					}else{
						// Copies only thumbnail, name, description, id and the three highlight
						// flags into a fresh PACKAGE for each entry in the reply.
						for (int i = 0; i < goodType.getPACKAGE_RSP()
								.getPACKAGE().size(); i++) {
							PACKAGE pack = new PACKAGE();
							pack.setTHUMBNAIL_URL(goodType.getPACKAGE_RSP()
									.getPACKAGE().get(i).getTHUMBNAIL_URL());
							pack.setNAME(goodType.getPACKAGE_RSP().getPACKAGE()
									.get(i).getNAME());
							pack.setDESCRIPTION(goodType.getPACKAGE_RSP()
									.getPACKAGE().get(i).getDESCRIPTION());
							pack.setID(goodType.getPACKAGE_RSP()
									.getPACKAGE().get(i).getID());
							pack.setD_HIGHLIGHT(goodType.getPACKAGE_RSP()
									.getPACKAGE().get(i).getD_HIGHLIGHT());
							pack.setF_HIGHLIGHT(goodType.getPACKAGE_RSP()
									.getPACKAGE().get(i).getF_HIGHLIGHT());
							pack.setS_HIGHLIGHT(goodType.getPACKAGE_RSP()
									.getPACKAGE().get(i).getS_HIGHLIGHT());
							objects.add(pack);
						}
					}
				}
			}
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return objects;
	}

	/**
	 * 网络请求loading中
	 * @param context
	 * @param resId
	 */
	public void showLoadingDialog(Context context, int resId) {
		// Each call replaces the shared dialog field, and callers later dismiss whichever dialog
		// was created last.
		BrandListKeyListener keyListener = new BrandListKeyListener(this);
		dialog = new AlertDialog.Builder(context).create();
		dialog.setOnKeyListener(keyListener);
		dialog.show();
		// Called after show(), once the dialog window exists, so the given layout replaces the
		// default alert content.
		dialog.setContentView(resId);
	}


	
	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
			case R.id.ll_pop_favor:
				// Both actions need at least one selected item and a logged-in user; a user
				// without an ID goes to LoginActivity, and the selection is kept.
				if(selectedPackages.size()>0){
					if (userId.equals("")) {
						Intent intent = new Intent();
						intent.setClass(BrandListActivity.this, LoginActivity.class);
						BrandListActivity.this.startActivity(intent);
					} else {
						FavoriteTask favoriteTask = new FavoriteTask();
						favoriteTask.execute(new String[]{""});
					}
				}else{
					Toast toast = Toast.makeText(BrandListActivity.this, "请先选择图片", 500);
					toast.show();
				}
				break;
			case R.id.ll_pop_downlaod:
				if(selectedPackages.size()>0){
					if (userId.equals("")) {
						Intent intent = new Intent();
						intent.setClass(BrandListActivity.this, LoginActivity.class);
						BrandListActivity.this.startActivity(intent);
					} else {
						ProductDownloadTask productTask = new ProductDownloadTask();
						productTask.execute(new String[]{""});
					}
				}else{
					Toast toast = Toast.makeText(BrandListActivity.this, "请先选择图片", 500);
					toast.show();
				}
				break;
			// Leaves edit mode and drops the whole selection; notifyDataSetChanged redraws the
			// visible items so their check marks disappear.
			case R.id.ll_pop_close://底部按钮区域的关闭按钮
				siderButtonLayout.setVisibility(View.GONE);
				selectedPositions.clear();
				selectedPackages.clear();
				editMode = 0;
				adapter.notifyDataSetChanged();
				break;
			case R.id.btn_toTop:
				gridView.setSelection(0);
				break;
		
		}
	}
	
	/**
	 * Binds PACKAGE items to square tiles and owns the click and long-press logic that drives edit
	 * mode and selection.
	 */
	class GridAdapter extends BaseListAdapter{

		LayoutInflater inflater = LayoutInflater.from(BrandListActivity.this);

		@Override
		public void setListView(AbsListView lv) {
			listView = lv;
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			this.context = context;
			// The placeholder is used while loading, for an empty URI and on failure;
			// resetViewBeforeLoading clears a recycled ImageView before its new image arrives.
			imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_imageloader_empty)
					.showImageForEmptyUri(R.drawable.default_imageloader_empty)
					.showImageOnFail(R.drawable.default_imageloader_empty).cacheInMemory(true).cacheOnDisk(true)
					.resetViewBeforeLoading(true).build();
			imageLoadListener = new BrandImageLoadListener();
		}
		
		@Override
		public void appendItems(List<Object> _items, boolean paging) {
			items.addAll(_items);
			if (paging) {
				notifyDataSetChanged();
			}
		}

		public void clearItems() {
			items.clear();
			notifyDataSetChanged();
		}

		public void refresh() {
			this.notifyDataSetChanged();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			GridItemHolder holder = null;
			// Views are inflated and sized only when none is recycled; later calls reuse the
			// holder stored in the tag.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.index_grid_item, parent,
						false);
				holder = new GridItemHolder();
				holder.selectImage =(ImageView) convertView.findViewById(R.id.select) ;
				holder.brandImage = (ImageView) convertView
						.findViewById(R.id.brand_image);
				
				WindowManager wm = getWindowManager();
				 int width = wm.getDefaultDisplay().getWidth();
				 RelativeLayout.LayoutParams para;
				 para=new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				 // Tiles are half the screen width and square, giving two per row. For example, a
				 // 1080-pixel-wide display gives 540 by 540 images.
				 para.height=width/2;
				 para.width=width/2;
				 holder.brandImage.setLayoutParams(para);
				   
				holder.downloadImage = (ImageView) convertView
							.findViewById(R.id.download);
				holder.collectImage = (ImageView) convertView
								.findViewById(R.id.collect);
				holder.shareImage = (ImageView) convertView
									.findViewById(R.id.share);
				holder.posterText = (TextView) convertView.findViewById(R.id.tv_item_poster);
				 // The caption matches the tile width (540 in the example above) and sits at the
				 // bottom of the item.
				 RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				 lp1.width = width/2;
			     lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				 holder.posterText.setLayoutParams(lp1);
				convertView.setTag(holder);
				
				
			} else {
				holder = (GridItemHolder) convertView.getTag();
			}
			final PACKAGE product = (PACKAGE) items.get(position);
			if (holder.brandImage != null) {
				try {
					imageLoader.displayImage(product.getTHUMBNAIL_URL(), holder.brandImage,imageOptions,imageLoadListener);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Check marks and the view's selected flag come from selectedPositions, so they stay
			// right when views are recycled.
			if(selectedPositions!=null&&selectedPositions.containsKey(position)){
				System.out.println("全新行行行");
				holder.selectImage.setVisibility(View.VISIBLE);
			}else{
				holder.selectImage.setVisibility(View.GONE);
			}
			holder.brandImage.setSelected(selectedPositions.containsKey(position));
			// The download, favorite and share icons are updated only for a logged-in user. A flag
			// of "0" hides its icon and any other value shows it.
			if(!userId.equals("")){
				if(product.getD_HIGHLIGHT().equals("0")){
					holder.downloadImage.setVisibility(View.GONE);
				}else{
					holder.downloadImage.setVisibility(View.VISIBLE);
				}
				if(product.getF_HIGHLIGHT().equals("0")){
					holder.collectImage.setVisibility(View.GONE);
				}else{
					holder.collectImage.setVisibility(View.VISIBLE);
				}
				if(product.getS_HIGHLIGHT().equals("0")){
					holder.shareImage.setVisibility(View.GONE);
				}else{
					holder.shareImage.setVisibility(View.VISIBLE);
				}
			}
			holder.posterText.setText(product.getDESCRIPTION());
			// New listeners are attached on every bind, so each one captures the current position
			// and holder of a recycled view.
			holder.brandImage.setOnClickListener(new ItemClickListener(
					position, holder));
			holder.brandImage
					.setOnLongClickListener(new ItemLongClickListener(position,
							holder));
			return convertView;
			
		}
		
		/** 长按事件监听器 */
		class ItemLongClickListener implements View.OnLongClickListener {

			PACKAGE item = null;
			int position;
			GridItemHolder holder;

			/**
			 * The item is fetched from the adapter's list when the listener is created, which is
			 * the same instance showItems put into allPackages, so selectedPackages.remove finds
			 * it.
			 */
			public ItemLongClickListener(int position, GridItemHolder holder) {
				this.position = position;
				this.holder = holder;
				item = (PACKAGE) items.get(position);
			}

			@Override
			public boolean onLongClick(View v) {
				// A long press always switches on edit mode and shows the bottom bar, even when it
				// removes the item from the selection.
				editMode = 1;
				siderButtonLayout.setVisibility(View.VISIBLE);
				// The toggle reads the view's selected flag, which getView sets from
				// selectedPositions.
				if (holder.brandImage.isSelected()) {
					// Removes the position key, clears the view's flag, hides the check mark and
					// drops the package, keeping all four in step.
					selectedPositions.remove(position);
					holder.brandImage.setSelected(false);
					holder.selectImage.setVisibility(View.GONE);;
					selectedPackages.remove(item);
				} else {
					selectedPositions.put(position,true);
					holder.brandImage.setSelected(true);// 设定点击后的状态
					holder.selectImage.setVisibility(View.VISIBLE);
					selectedPackages.add(item);
				}
				// The long press is consumed, so the release does not toggle the item back.
				return true;
			}
		}
		
		/** item点击监听器 */
		class ItemClickListener implements View.OnClickListener {
			int position;
			GridItemHolder holder;

			public ItemClickListener(int position, GridItemHolder holder) {
				this.position = position;
				this.holder = holder;
			}

			@Override
			public void onClick(View v) {
				// allPackages is used here because it mirrors the adapter's order.
				PACKAGE item = allPackages.get(position);
				if (editMode == 0) {// 非编辑模式
					Intent intent = new Intent();
					// The ID must parse as a decimal long, or parseLong throws.
					intent.putExtra("ID",Long.parseLong(item.getID()));
					intent.setClass(BrandListActivity.this,GoodDetailActivity.class);
					BrandListActivity.this.startActivity(intent);
				} else {
					// In edit mode a tap applies the same toggle as a long press.
					if (holder.brandImage.isSelected()) {
						selectedPositions.remove(position);
						holder.brandImage.setSelected(false);
						holder.selectImage.setVisibility(View.GONE);;
						selectedPackages.remove(item);
					} else {
						selectedPositions.put(position,true);
						holder.brandImage.setSelected(true);// 设定点击后的状态
						holder.selectImage.setVisibility(View.VISIBLE);
						selectedPackages.add(item);
					}
				}
			}
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int arg0) {
			return items.get(arg0);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as IDs, which is why selection state is keyed by position.
			return position;
		}
		
		class GridItemHolder {
			ImageView brandImage;
			ImageView downloadImage;
			ImageView collectImage;
			ImageView shareImage;
			ImageView selectImage;
			TextView posterText;
		}

		
	}
	
	/** 图片首次加载完成时淡入显示 */
	public static class BrandImageLoadListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so it is shared by every listener instance and every grid.
		 * Nothing here removes entries, so each URI fades in at most once while the process lives.
		 */
		public static final List<String> loadedUrls = Collections
				.synchronizedList(new LinkedList<String>());

		public BrandImageLoadListener() {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap lineBitmap) {
			// A failed load reports a null bitmap and gets no animation.
			if (lineBitmap != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !BrandImageLoadListener.loadedUrls
						.contains(imageUri);
				if (firstDisplay) {
					// Only the first completed load of a URI fades in over 500 ms; later loads,
					// such as those from cache on a recycled view, appear at once.
					FadeInBitmapDisplayer.animate(imageView, 500);
					BrandImageLoadListener.loadedUrls.add(imageUri);
					System.out.println("===> loading " + imageUri);

				}
			}
		}
	}
	
	@Override
	protected void onPause() {
		// Pairs with onResume so the analytics page time covers only the span while this screen is
		// in front.
		super.onPause();
		MobclickAgent.onPageEnd(umengPageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(umengPageName);
		MobclickAgent.onResume(this);
	}

	/**
	 * Loads page 1 behind a loading dialog and replaces the grid's contents with it.
	 */
	class PageLoadTask extends AsyncTask {
		
		@Override
		protected Object doInBackground(Object... arg0) {
			return requestFirstPage((String[]) arg0);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object arg0) {
			onFirstPageLoaded((List<Object>) arg0);
		}
		
		protected List<Object> requestFirstPage(String... args){
			
			List<Object> tempList= requestPage(1);
			return tempList;
		}
		
		@Override
		protected void onPreExecute() {
			showLoadingDialog(BrandListActivity.this, R.layout.loading_process_dialog_anim);
			super.onPreExecute();
		}
		
		protected void onFirstPageLoaded(List<Object> objects) {
			// The dialog comes from onPreExecute; allPackages is kept in step with the adapter.
			dialog.dismiss();
			// Clears both lists before showItems refills them, so the adapter and allPackages stay
			// index-aligned.
			adapter.clearItems();
			allPackages.clear();
			showItems(objects);
			super.onPostExecute(objects);
		}
	}
	
	/** 一次性请求大量产品信息 */
	class ProductDownloadTask extends AsyncTask {

		/** 发送请求放入后台 */
		@Override
		protected Object doInBackground(Object... arg0) {
			return requestProducts((String[]) arg0);
		}

		/** 请求结束得到结果 */
		@Override
		protected void onPostExecute(Object result) {
			onProductsLoaded((ManyDetail) result);
		}

		protected ManyDetail requestProducts(String... args) {
			// Sends type 2005 with one repeated ID field per selected package. For example, two
			// selections post type, ID, ID, userId.
			String urlStr = "http://api.shop.example/app/Interface/Product";
			HttpPost request = new HttpPost(urlStr);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("type", "2005"));
			for(int i = 0;i<selectedPackages.size();i++){
				nameValuePairs.add(new BasicNameValuePair("ID", selectedPackages.get(i).getID()));
			}
			nameValuePairs.add(new BasicNameValuePair("userId", userId));
			try {
				request.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						HTTP.UTF_8));
				HttpResponse response = new DefaultHttpClient()
						.execute(request);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String result = EntityUtils.toString(response.getEntity());
					System.out.println("result:" + result);
					Gson gson = new Gson();
					@SuppressWarnings("unchecked")
					ManyDetail goodDetail = gson.fromJson(result,
							new ManyDetailTypeToken(this).getType());
					// Any other code, a non-200 status or a network exception yields null, which
					// onProductsLoaded ignores.
					if (goodDetail.getMESSAGE_INFO().getCODE().equals("0000")) {
						return goodDetail;
					}

				}

			} catch (ClientProtocolException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			// Unlike the other tasks, no loading dialog is shown, so onProductsLoaded has none to
			// dismiss.
			super.onPreExecute();
		}

		/** 把产品图片加入下载队列 */
		protected void onProductsLoaded(ManyDetail detail) {
			// Each product is saved as external storage/Shopapp/GOODS_NAME/NAME.png. The
			// downloadDir field is overwritten on every pass.
			if (detail != null && detail.getPRODUCT_RSP().getPRODUCT() != null) {
				try {
					DownloadManager downloadManager = DownloadService
							.getDownloadManager(BrandListActivity.this);
					for (int i = 0; i < detail.getPRODUCT_RSP().getPRODUCT()
							.size(); i++) {
						// 目录及文件名
						downloadDir = Environment.getExternalStorageDirectory()
								.getPath()
								+ File.separator
								+ "Shopapp"
								+ File.separator
								+ detail.getPRODUCT_RSP().getPRODUCT().get(i)
										.getGOODS_NAME() + File.separator;

						String prodName = detail.getPRODUCT_RSP()
								.getPRODUCT().get(i).getNAME();
						String target = downloadDir + prodName + ".png";
						String baseDir = Environment.getExternalStorageDirectory()
								.getPath()
								+ File.separator
								+ "Shopapp";
						// Entries whose names make the canonical target leave the Shopapp folder
						// are skipped. For example, GOODS_NAME "../x" resolves beside Shopapp, so
						// it is not queued.
						if (!isInsideFolder(baseDir, target)) {
							continue;
						}
						downloadManager
								.addNewDownload(detail.getPRODUCT_RSP()
										.getPRODUCT().get(i).getPIC_URL(),
										prodName, target, true,
										true, downloadCallback);
						
					}
					// The selection is cleared only after every product was queued; a DbException
					// skips these lines and leaves the selection as it was.
					selectedPositions.clear();
					selectedPackages.clear();
					adapter.notifyDataSetChanged();
				} catch (DbException e) {
					e.printStackTrace();
				}

			}
			super.onPostExecute(detail);
		}
	}

	/**
	 * The same callback instance is passed to every download queued by ProductDownloadTask.
	 */
	private RequestCallBack<File> downloadCallback = new BrandDownloadCallback(this);

	/**
	 * Compares canonical paths, so ".." segments and links are resolved before the check.
	 */
	private static boolean isInsideFolder(String baseDir, String path) {
		try {
			String base = new File(baseDir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// Appending the separator means the base folder itself and siblings such as "ShopappX"
			// do not count as inside.
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			// A path that cannot be resolved counts as outside, so its download is skipped.
			return false;
		}
	}
	
	
	/**
	 * 收藏任务
	 *
	 */
	class FavoriteTask extends AsyncTask {
		
		@Override
		protected Object doInBackground(Object... arg0) {
			return requestFavorite((String[]) arg0);
		}

		@Override
		protected void onPostExecute(Object arg0) {
			onFavoriteResult((EditPwd) arg0);
		}
		
		protected EditPwd requestFavorite(String... args) {
			String urlStr = "http://api.shop.example/app/Interface/Package";
			HttpPost request = new HttpPost(urlStr);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("type", "1004"));
			// Same form shape as the download request, with type 1004: one ID per selected
			// package, followed by userId.
			for(int i = 0;i<selectedPackages.size();i++){
				nameValuePairs.add(new BasicNameValuePair("ID", selectedPackages.get(i).getID()));
			}
			nameValuePairs.add(new BasicNameValuePair("userId", userId));
			try {
				request.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						HTTP.UTF_8));
				HttpResponse response = new DefaultHttpClient()
						.execute(request);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String result = EntityUtils.toString(response.getEntity());
					System.out.println("result:" + result);
					Gson gson = new Gson();
					@SuppressWarnings("unchecked")
					EditPwd editPwd = gson.fromJson(result,
							new EditPwdTypeToken2(this).getType());
					if (editPwd.getMESSAGE_INFO().getCODE().equals("0000")) {
						return editPwd;
					}
				}
			} catch (ClientProtocolException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			// A non-200 status, another code or a network exception all return null, which
			// onFavoriteResult reports as failure.
			return null;
		}

		@Override
		protected void onPreExecute() {
			// 网络请求loading中
			showLoadingDialog(BrandListActivity.this, R.layout.loading_process_dialog_anim);
			// Shown here and dismissed in onFavoriteResult, which runs whether the request
			// succeeded or not.
			super.onPreExecute();
		}

		protected void onFavoriteResult(EditPwd editPwd) {
			// Unlike the download task, the selection is kept after favoriting.
			if (editPwd != null && editPwd.getMESSAGE_INFO().getCODE().equals("0000")) {
					Toast toast = Toast.makeText(BrandListActivity.this, "收藏成功", 500);
					toast.show();
			}else{
				Toast toast = Toast.makeText(BrandListActivity.this, "收藏失败", 500);
				toast.show();
			}
			dialog.dismiss();
			super.onPostExecute(editPwd);
		}
	}
}
