/*
 * Shows a category product feed in a two-column staggered grid with pull-to-refresh, a brand strip
 * that toggles between a horizontal list and a four-column grid, and a bottom popup of nine
 * categories. The root view is inflated once and reused, and onActivityCreated does the wiring
 * only once, guarded by viewCreated, then requests page 1. loadPage and loadMore each start a
 * PackageListTask with the current categoryId and pageNum, and the refreshing and loadingMore
 * flags turn away overlapping requests. Picking a popup category sets categoryName and categoryId,
 * dismisses the popup and posts a delayed message to ClassifyHandler. Visibility changes and
 * resume pass categoryName to dispatchValue.
 */
package com.myapp.ixvara;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.myapp.model.PageInfo;
import com.myapp.adapter.BrandListAdapter;
import com.myapp.adapter.GoodsAdapter;
import com.myapp.adapter.GridBrandAdapter;
import com.myapp.base.BaseFragment;
import com.myapp.bean.Brand1;
import com.myapp.tool.PreferenceStore;
import com.myapp.tool.ToastUtil;
import com.myapp.weimilan.application.AppApplication;
import com.myapp.ixvara.task.PackageListTask;
import com.ixvara.dao.AdvertiseModel;
import com.ixvara.dao.AdvertiseModelDao;
import com.ixvara.dao.Good;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class IxvaRaClassifyFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Set only by create, so getInstance returns null until create has run, and after a second
	 * create it returns the newer fragment.
	 */
	static IxvaRaClassifyFragment currentInstance;
	
	/**
	 * Ignores args and ctx, and each call replaces currentInstance.
	 */
	public static Fragment create(Bundle args, Context ctx){
		currentInstance = new IxvaRaClassifyFragment();
		return currentInstance;
	}

	public static IxvaRaClassifyFragment getInstance() {
		return currentInstance;
	}

	/**
	 * With the menu hidden, the root view is set to GONE so it takes no space while another tab is
	 * shown.
	 */
	public void setMenuVisibility(boolean visible) {
		super.setMenuVisibility(visible);
		if (getView() != null) {
			getView().setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	private View rootView = null;
	/**
	 * Stays false until onActivityCreated has done its one-time setup, and is reset only when a
	 * fresh rootView is inflated, so a reused view is not wired twice.
	 */
	private boolean viewCreated = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates only on the first call, and later calls return the same view with its state
		// intact.
		if (this.rootView == null) {
			viewCreated = false;
			this.rootView = inflater.inflate(R.layout.gridcontent_layout,
					null);
		}
		// A reused view can still be attached to its old container, and adding a view that already
		// has a parent throws IllegalStateException, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	
	RecyclerView brandRecycler;
	private LinearLayoutManager brandLayoutManager;
	BrandListAdapter brandAdapter;
	RecyclerView gridBrandRecycler;
	private GridLayoutManager gridBrandLayoutManager;
	private GridBrandAdapter gridBrandAdapter;
	private ImageView brandImage;
	TextView brandTitle;
	
	private View popupView;
	private LinearLayout bagLayout;
	private LinearLayout scarvesLayout;
	private LinearLayout dressLayout;
	private LinearLayout shoesLayout;
	private LinearLayout watchLayout;
	private LinearLayout beltLayout;
	private LinearLayout walletLayout;
	private LinearLayout ornamentsLayout;
	private LinearLayout glassesLayout;


	SwipeRefreshLayout swipeLayout;
	GoodsAdapter productAdapter;
	RecyclerView productRecycler;
	StaggeredGridLayoutManager staggeredLayoutManager;
	Button toTopButton;
	private Button manButton;
	private Button womanButton;
	private Button extraButtonOne;
	private Button extraButtonTwo;
	PageInfo productPager;

	private PreferenceStore prefs = null;
	private String userId = "";
	/**
	 * pageNum is passed unchanged to both kinds of PackageListTask, and categoryId stays empty
	 * until a popup category is picked.
	 */
	int pageNum = 0;
	String categoryId = "";
	/**
	 * Set by loadPage and never cleared in this class, so until something else clears it, each
	 * further loadPage only shows a toast.
	 */
	boolean refreshing = false;
	boolean loadingMore = false;
	String categoryName = "分类";
	/**
	 * Replaced by the "label" preference in onActivityCreated.
	 */
	private String labelName = AppApplication.appToken;
	List<Good> products = new ArrayList<Good>();

	private AppApplication app = null;
	private AdvertiseModelDao advertiseDao = null;
	private List<AdvertiseModel> categoryList = new ArrayList<AdvertiseModel>();
	private List<Brand1> brands = new ArrayList<Brand1>();
	boolean brandGridShown = false;
	
	boolean visibleReported = false;

	private PopupWindow popupWindow = null;
	/**
	 * Bound to this fragment, and it receives message 0 from closePopup.
	 */
	private Handler handler = new ClassifyHandler(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs before super and before viewCreated is set. On the first pass it therefore takes
		// the else branch, which ends the analytics page and clears loadingMore and
		// visibleReported. When a reused fragment runs here again, it starts the page and
		// dispatches categoryName.
		setUserVisibleHint(true);

		super.onActivityCreated(savedInstanceState);

		if (!viewCreated) {
			viewCreated = true;

			prefs = new PreferenceStore(getActivity());
			app = (AppApplication) getActivity().getApplication();
			advertiseDao = app.getAdvertiseDao();
			// Reads every stored AdvertiseModel, and the list is replaced only when rows come
			// back, so an empty table keeps the previous contents.
			List<AdvertiseModel> list = advertiseDao.queryBuilder().list();
			if (list != null && list.size() > 0) {
				categoryList.clear();
				categoryList.addAll(list);
			}

			labelName = prefs.getString("label", "");
			
			manButton = (Button) rootView.findViewById(R.id.btn_man);
			manButton.setOnClickListener(new ClassifyFirstTabListener(this));
			womanButton = (Button) rootView
					.findViewById(R.id.btn_woman);
			womanButton.setOnClickListener(new ClassifySecondTabListener(this));
			toTopButton = (Button) rootView
					.findViewById(R.id.btn_toTop);
			toTopButton.setOnClickListener(new ClassifyScrollTopListener(this));

			userId = prefs.getString("ID", "");

			swipeLayout = (SwipeRefreshLayout) rootView
					.findViewById(R.id.classify_swipelayout);

			swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
					android.R.color.holo_orange_light,
					android.R.color.holo_green_light);

			productRecycler = (RecyclerView) rootView
					.findViewById(R.id.classify_multilist);

			// The adapter is given categoryList, the stored AdvertiseModel rows, together with
			// userId.
			productAdapter = new GoodsAdapter(getActivity(), categoryList, userId);

			staggeredLayoutManager = new StaggeredGridLayoutManager(2,
					StaggeredGridLayoutManager.VERTICAL);
			productRecycler.setLayoutManager(staggeredLayoutManager);
			productRecycler.setAdapter(productAdapter);

			productRecycler.setOnScrollListener(new ClassifyScrollListener(this));
			swipeLayout.setOnRefreshListener(new ClassifySwipeRefreshListener(this));

			// loadPage needs swipeLayout and toTopButton, and both are bound above, so this call
			// must stay after them.
			loadPage(1);

			initBrandViews();

		}

	}
	
	/**
	 * Builds brands from two parallel string arrays, matched by index, so brand_ids needs at least
	 * as many entries as brand_names or indexing throws ArrayIndexOutOfBoundsException. The list
	 * and the grid share that same brands list.
	 */
	private void initBrandViews(){
		brandImage = (ImageView) rootView.findViewById(R.id.classify_top_show_brand_img);
		brandImage.setOnClickListener(this);
		brandTitle = (TextView) rootView.findViewById(R.id.classify_top_show_brand_title);
		String[] brand_names = getResources().getStringArray(R.array.nclassifyBrand);
		String[] brand_ids = getResources().getStringArray(R.array.nclassifyBrandIDs);
		for(int i=0; i< brand_names.length; i++){
			Brand1 b = new Brand1();
			b.setID(brand_ids[i]);
			b.setName(brand_names[i]);
			brands.add(b);
		}
		
		brandAdapter = new BrandListAdapter(getActivity());
		brandRecycler = (RecyclerView) rootView.findViewById(R.id.classify_top_brand_rv);
		brandLayoutManager = new LinearLayoutManager(getActivity());
		brandLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		brandRecycler.setLayoutManager(brandLayoutManager);
		brandRecycler.setAdapter(brandAdapter);
		
		brandAdapter.setData(brands);
		// The first brand starts out selected in the horizontal list.
		brandAdapter.setSelectedPosition(0);
		brandAdapter.setOnItemClickListener(new ClassifyFilterListener(this));
		
		gridBrandRecycler = (RecyclerView) rootView.findViewById(R.id.classify_top_brand_grid_rv);
		gridBrandAdapter = new GridBrandAdapter(getActivity());
		gridBrandLayoutManager = new GridLayoutManager(getActivity(), 4);
		gridBrandLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
		gridBrandRecycler.setLayoutManager(gridBrandLayoutManager);
		gridBrandRecycler.setAdapter(gridBrandAdapter);
		
		gridBrandAdapter.setData(brands);
		gridBrandAdapter.setOnItemClickListener(new ClassifyTagSelectListener(this));
	}

	/**
	 * While refreshing is set it only shows a toast. Otherwise it hides the scroll-to-top button,
	 * shows the spinner and requests the page as a string, and ClassifyReloadCallback receives the
	 * result. For example, refresh() calls loadPage(1), which sends "1" with the current
	 * categoryId.
	 */
	public void loadPage(int page) {
		if (refreshing) {
			Toast.makeText(getActivity(), "正在努力刷新中...", Toast.LENGTH_SHORT)
					.show();
		} else {
			
			
			if (toTopButton != null) {
				toTopButton.setVisibility(View.GONE);
			}
			
			refreshing = true;
			swipeLayout.setRefreshing(true);			
			PackageListTask task = new PackageListTask(getActivity(),
					String.valueOf(page), pageNum, categoryId, false,
					new ClassifyReloadCallback(this));
			
			task.execute();
		}
	}

	/**
	 * On the last page loadingMore stays set until a reload or leaving the tab clears it.
	 * productPager must be set before this runs.
	 */
	final void loadMore(int page) {
		if (loadingMore) {
			Toast.makeText(getActivity(), "正在努力加载更多，请稍后...",
					Toast.LENGTH_SHORT).show();
		} else {
			// Set before the last-page check, so later calls show the busy toast rather than
			// requesting again.
			loadingMore = true;
			// the last page has already been loaded
			if (productPager.getCurrentPage() == productPager
					.getPageCount()) {
				// Example: with getCurrentPage 3 and getPageCount 3 the code lands here, while 2
				// of 3 goes to the else branch and requests the given page. Only equality is
				// tested.
				ToastUtil.show(this.getActivity(),
						"已经没有更多的商品了。", true);
			} else {
				new PackageListTask(this.getActivity(),
						String.valueOf(page), pageNum, categoryId, false,
						new ClassifyLoadCallback(this)).execute();
			}
		}
	}

	/**
	 * The popup and its view are created once and reused. Focus, outside touch and a new
	 * background drawable are applied again on every show, and the popup sits at the bottom of the
	 * anchor's window.
	 */
	public void showBrandPopup(View anchor){
		
		if(popupWindow==null){
			LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        popupView = inflater.inflate(R.layout.pop_brand_layout, null);
	        
	        popupWindow = new PopupWindow(popupView,  
	                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		popupWindow.setFocusable(true);  
        popupWindow.setOutsideTouchable(true);  
        popupWindow.setBackgroundDrawable(new BitmapDrawable());  
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);  
        
        // Runs on every show, finding the same nine rows again and attaching this fragment as
        // their click listener once more.
        bindPopupViews();
	}

	private void bindPopupViews(){
		bagLayout = (LinearLayout) popupView.findViewById(R.id.classify_pop_bag_layout);
		scarvesLayout = (LinearLayout) popupView.findViewById(R.id.classify_pop_scarves_layout);
		dressLayout = (LinearLayout) popupView.findViewById(R.id.classify_pop_dress_layout);
		shoesLayout = (LinearLayout) popupView.findViewById(R.id.classify_pop_shoes_layout);
		watchLayout = (LinearLayout) popupView.findViewById(R.id.classify_pop_watch_layout);
		beltLayout = (LinearLayout) popupView.findViewById(R.id.classify_pop_belt_layout);
		walletLayout = (LinearLayout) popupView.findViewById(R.id.classify_pop_wallet_layout);
		ornamentsLayout = (LinearLayout) popupView.findViewById(R.id.classify_pop_ornaments_layout);
		glassesLayout = (LinearLayout) popupView.findViewById(R.id.classify_pop_glasses_layout);
		
		bagLayout.setOnClickListener(this);
		scarvesLayout.setOnClickListener(this);
		dressLayout.setOnClickListener(this);
		shoesLayout.setOnClickListener(this);
		watchLayout.setOnClickListener(this);
		beltLayout.setOnClickListener(this);
		walletLayout.setOnClickListener(this);
		ornamentsLayout.setOnClickListener(this);
		glassesLayout.setOnClickListener(this);
	}
	
	/**
	 * The brand image flips between the list and the grid, with the title shown only with the
	 * grid. Each popup row sets categoryName and categoryId, then closes the popup. dispatchValue
	 * runs after the switch for every click, including the brand toggle, with whatever
	 * categoryName is current.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.classify_top_show_brand_img:
			if(!brandGridShown){
				gridBrandRecycler.setVisibility(View.VISIBLE);
				brandRecycler.setVisibility(View.GONE);
				brandTitle.setVisibility(View.VISIBLE);
				brandGridShown = true;
			}else{
				gridBrandRecycler.setVisibility(View.GONE);
				brandRecycler.setVisibility(View.VISIBLE);
				brandTitle.setVisibility(View.GONE);
				brandGridShown = false;
			}
			break;
		case R.id.classify_pop_dress_layout:
			categoryName = "服装";
			categoryId = "2219";
			closePopup();
			break;
		case R.id.classify_pop_bag_layout:
			categoryName = "包包";
			categoryId = "2218";
			closePopup();
			break;
		case R.id.classify_pop_scarves_layout:
			categoryName = "丝巾";
			categoryId = "2217";
			closePopup();
			break;
		case R.id.classify_pop_shoes_layout:
			categoryName = "鞋子";
			categoryId = "2215";
			closePopup();
			break;
		case R.id.classify_pop_watch_layout:
			categoryName = "手表";
			categoryId = "2216";
			closePopup();
			break;
		case R.id.classify_pop_belt_layout:
			categoryName = "皮带";
			categoryId = "2213";
			closePopup();
			break;
		case R.id.classify_pop_wallet_layout:
			categoryName = "钱夹";
			categoryId = "2212";
			closePopup();
			break;
		case R.id.classify_pop_ornaments_layout:
			categoryName = "饰品";
			categoryId = "2211";
			closePopup();
			break;
		case R.id.classify_pop_glasses_layout:
			categoryName = "眼镜";
			categoryId = "2214";
			closePopup();
			break;
		}
		dispatchValue(categoryName, 1);
		
	}
	
	/**
	 * Called after categoryId is set, so the delayed message sent here comes after the new id is
	 * in place.
	 */
	final void closePopup(){
		if(popupWindow!=null){
			popupWindow.dismiss();
		}
		// Puts item 0 flush with the top of the product grid.
		staggeredLayoutManager.scrollToPositionWithOffset(0, 0);
		// ClassifyHandler receives message 0 after 500 ms.
		handler.sendEmptyMessageDelayed(0, 500);
	}

	/**
	 * Always reloads from page 1 with the current category.
	 */
	public void refresh() {
		loadPage(1);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Repeats categoryName to dispatchValue each time the fragment resumes.
		dispatchValue(categoryName, 1);	
	}
	
	/**
	 * The start branch runs only when the fragment is visible and already set up. Every other
	 * case, including visible before setup, ends the page and clears loadingMore and
	 * visibleReported. This lifts the last-page lock that loadMore leaves on leaving the tab.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser&& viewCreated) {
			MobclickAgent.onPageStart("ClassifyFragment");
			dispatchValue(categoryName, 1);
		}else{
			MobclickAgent.onPageEnd("ClassifyFragment");
			this.loadingMore = false;
			this.visibleReported = false;
		}
		super.setUserVisibleHint(isVisibleToUser);
		
	}

}
