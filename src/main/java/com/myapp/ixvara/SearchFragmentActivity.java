/*
 * Presents two search pages, product search at index 0 and label search at index 1, in a swipeable
 * pager with two tab buttons and an underline image under each. initViews binds the views and then
 * builds the pager, whose adapter serves pages from the activity's fragment list. A tab click
 * moves the underline and the pager together, and pager changes go to a listener object built with
 * this activity. refresh hands a pair of empty strings to whichever PairCallback was last
 * registered.
 */
package com.myapp.ixvara;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.base.BaseFragmentActivity;
import com.myapp.fragment.SearchLabelFragment;
import com.myapp.fragment.SearchProductFragment;
import com.myapp.view.MyViewPager;
import com.myapp.weimilan.listener.PairCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {
	
	private TextView titleText;
	private Button productSelectionBtn, labelSelectionBtn;
	private ImageView productSelectionLine, labelSelectionLine, logoImage;
	private MyViewPager viewPager;
	private FragmentListAdapter pagerAdapter;
	
	private SearchProductFragment productFragment;
	private SearchLabelFragment labelFragment;
	
	/**
	 * Package-visible; this class's own code never changes it, so it stays 0, the product page.
	 */
	int currentIndex = 0;
	
	/**
	 * List order fixes page indexes: the product fragment is added first (0) and the label
	 * fragment second (1), matching onClick and updateTabIndicator.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	/**
	 * Built with this activity when the activity is constructed, before any view is bound; it is
	 * attached to the pager only as the last step of initViewPager.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new SearchFragmentPageChangeListener(this);
	
	@Override
	public int getLayoutId()
	{
		return R.layout.activity_search;
	}
	
	@Override
	public void initViews()
	{
		// bindViews must run first, because initViewPager calls updateTabIndicator, which uses the
		// underline images bound there.
		bindViews();
		initViewPager();
	}
	
	private void bindViews()
	{
		titleText = (TextView) findViewById(R.id.top_title_txt);
		titleText.setText("搜索");
		
		productSelectionBtn = (Button) findViewById(R.id.fragment_search_product_selection_btn);
		labelSelectionBtn = (Button) findViewById(R.id.fragment_search_label_selection_btn);
		productSelectionBtn.setOnClickListener(this);
		labelSelectionBtn.setOnClickListener(this);
		
		productSelectionLine = (ImageView) findViewById(R.id.fragment_search_product_selection_line);
		labelSelectionLine = (ImageView) findViewById(R.id.fragment_search_label_selection_line);
		
		logoImage = (ImageView) findViewById(R.id.top_logo_img);
		logoImage.setOnClickListener(this);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.top_logo_img:
		{
			finish();
		}
		break;
		
		case R.id.fragment_search_product_selection_btn:
		{
			// The underline is set here directly, not left to the pager's page change callback.
			updateTabIndicator(0);
			viewPager.setCurrentItem(0);
		}
		break;
		
		case R.id.fragment_search_label_selection_btn:
		{
			updateTabIndicator(1);
			viewPager.setCurrentItem(1);
		}
		break;
		
		default:
		{
		}
		break;
		}
	}
	
	private void initViewPager()
	{
		viewPager = (MyViewPager) findViewById(R.id.fragment_search_viewpager);
		viewPager.setScrollable(true);
		// With only two pages, a limit of 1 keeps the page that is not shown alive as well.
		viewPager.setOffscreenPageLimit(1);
		
		productFragment = new SearchProductFragment();
		labelFragment = new SearchLabelFragment();
		
		fragments.add(productFragment);
		fragments.add(labelFragment);
		
		// The adapter is given this same list object, so pages are not recreated per swipe by
		// getItem.
		pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
		
		viewPager.setAdapter(pagerAdapter);
		// Selected before the page change listener is attached, so the underline for page 0 is set
		// explicitly on the next line.
		viewPager.setCurrentItem(0);
		
		updateTabIndicator(0);
		
		viewPager.setOnPageChangeListener(pageChangeListener);
	}
	
	/**
	 * Any index other than 0 or 1 leaves both underline images as they were.
	 */
	void updateTabIndicator(int index)
	{
		if (index == 0)
		{
			productSelectionLine.setVisibility(View.VISIBLE);
			labelSelectionLine.setVisibility(View.GONE);
		}
		else if (index == 1)
		{
			productSelectionLine.setVisibility(View.GONE);
			labelSelectionLine.setVisibility(View.VISIBLE);
		}
	}
	
	public void refresh()
	{
		// Without a registered callback this does nothing.
		if (searchListener != null)
		{
			searchListener.onStringPair("", "");
		}
	}
	
	private PairCallback searchListener = null;
	
	/**
	 * Replaces any earlier callback (null clears it) and returns the one now stored.
	 */
	public PairCallback setSearchListener(PairCallback listener)
	{
		this.searchListener = listener;
		return this.searchListener;
	}
	
	/**
	 * Serves the fragment instances already held in the list instead of creating new ones;
	 * getCount is the list size, 2 here.
	 */
	class FragmentListAdapter extends FragmentPagerAdapter
	{
		List<Fragment> fragments;
	
		public FragmentListAdapter(FragmentManager fm)
		{
			super(fm);
		}
		
		public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments)
		{
			super(fm);
			this.fragments = fragments;
		}
		
		@Override
		public Fragment getItem(int position)
		{
			return fragments.get(position);
		}
		
		@Override
		public int getCount()
		{
			return fragments.size();
		}
	}
}
