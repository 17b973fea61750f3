/*
 * Hosts three child pages, today, attention and purchase, in a swipeable pager, with one button
 * and one underline per tab. The root view is inflated once and reused, and onActivityCreated
 * binds the buttons and builds the pager only once, guarded by created. A button click calls
 * selectTab and then moves the pager to the same index. selectTab shows one underline, sets title
 * and passes it to dispatchValue with 0. Analytics page start and end are reported both from
 * resume and pause and from visibility hints.
 */
package com.myapp.ixvara;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.myapp.base.BaseFragment;
import com.myapp.fragment.FindoutAttentionFragment;
import com.myapp.fragment.FindoutTodayFragment;
import com.myapp.fragment.PurchaseFragment;
import com.myapp.tool.PreferenceStore;
import com.myapp.view.MyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class IxvaRaFindOutFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Returns a new instance on each call, and args and ctx are unused.
	 */
	public static Fragment create(Bundle args, Context ctx){
		return new IxvaRaFindOutFragment();
	}
	
	/**
	 * Hides the root view with GONE when the menu is hidden, as the classify tab does.
	 */
	public void setMenuVisibility(boolean visible) {
		super.setMenuVisibility(visible);
		if (getView() != null) {
			getView().setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
	private View rootView;
	private PreferenceStore prefs;
	private MyViewPager pager;
	private FindOutPagerAdapter pagerAdapter;
	private Button todayButton;
	private Button attentionButton;
	private Button purchaseButton;
	
	private ImageView todayLine;
	private ImageView attentionLine;
	private ImageView purchaseLine;
	private FindoutTodayFragment todayFragment;
	private FindoutAttentionFragment attentionFragment;
	private PurchaseFragment purchaseFragment;
	private boolean created = false;
	
	private List<Fragment> pages = new ArrayList<Fragment>();
	
	int currentTab = 0;
	
	private ViewPager.OnPageChangeListener pageListener = new FindOutPageChangeListener(this);

	private String title = "今日精选";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates only once. A reused view is detached from any old parent because adding a view
		// that already has a parent throws IllegalStateException.
		if(rootView ==null){
			created = false;
			rootView = inflater.inflate(R.layout.fragment_findout_layout, null);
		}
		ViewGroup parent = (ViewGroup)this.rootView.getParent();
		if(parent!=null){
			parent.removeView(rootView);
		}
		return rootView;
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Here setUserVisibleHint(true) always dispatches title and starts the analytics page, and
		// it does so before super.onActivityCreated.
		setUserVisibleHint(true);

		super.onActivityCreated(savedInstanceState);
		
		if(!created){
			created = true;
			
			this.prefs = new PreferenceStore(getActivity());
			
			this.todayButton = (Button) rootView.findViewById(R.id.findout_today_selection_btn);
			this.attentionButton = (Button) rootView.findViewById(R.id.findout_attention_btn);
			this.purchaseButton = (Button) rootView.findViewById(R.id.findout_purchase_btn);
			this.purchaseButton.setOnClickListener(this);
			this.todayButton.setOnClickListener(this);
			this.attentionButton.setOnClickListener(this);
			this.todayLine = (ImageView) rootView.findViewById(R.id.findout_today_selection_line);
			this.attentionLine = (ImageView) rootView.findViewById(R.id.findout_attention_line);
			this.purchaseLine = (ImageView) rootView.findViewById(R.id.findout_purchase_line);
			initPager();
		}		

	}
	/**
	 * The adapter is given the pages list itself, so the order today, attention, purchase sets
	 * positions 0 to 2, which match selectTab's indexes. An offscreen limit of 1 keeps each
	 * neighbour of the current page, so on the middle page all three stay alive.
	 */
	private void initPager(){
		this.pager = (MyViewPager) this.rootView.findViewById(R.id.findout_viewpager);
		this.pager.setScrollable(true);
		this.pager.setOffscreenPageLimit(1);
		this.todayFragment = new FindoutTodayFragment();
		this.attentionFragment = new FindoutAttentionFragment();
		this.purchaseFragment = new PurchaseFragment();
		this.pages.add(this.todayFragment);
		this.pages.add(this.attentionFragment);
		this.pages.add(this.purchaseFragment);
		// The child fragment manager makes the three pages children of this fragment.
		this.pagerAdapter = new FindOutPagerAdapter(this.getChildFragmentManager(), this.pages);
		this.pager.setAdapter(pagerAdapter);
		this.pager.setCurrentItem(0);
		this.selectTab(0);
		this.pager.setOnPageChangeListener(pageListener);
	}
	

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){

		case R.id.findout_today_selection_btn:
			this.selectTab(0);
			this.pager.setCurrentItem(0);
			break;
		case R.id.findout_attention_btn:
			this.selectTab(1);
			this.pager.setCurrentItem(1);
			break;
		case R.id.findout_purchase_btn:
			this.selectTab(2);
			this.pager.setCurrentItem(2);
			break;
		
		}
		
	}
	
	/**
	 * Values outside 0 to 2 leave the underlines as they are but still dispatch the current title.
	 */
	void selectTab(int tab){
		if(tab==0){
			this.todayLine.setVisibility(View.VISIBLE);
			this.attentionLine.setVisibility(View.GONE);
			this.purchaseLine.setVisibility(View.GONE);
			title = "今日精选";
		}else if(tab == 1){
			this.todayLine.setVisibility(View.GONE);
			this.attentionLine.setVisibility(View.VISIBLE);
			this.purchaseLine.setVisibility(View.GONE);
			title = "我的关注";
		}else if(tab == 2){
			this.todayLine.setVisibility(View.GONE);
			this.attentionLine.setVisibility(View.GONE);
			this.purchaseLine.setVisibility(View.VISIBLE);
			title = "求购";			
		}
		this.dispatchValue(title, 0);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FindOutFragment");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FindOutFragment");
	}

	/**
	 * Only the two-argument constructor sets fragments, and getItem and getCount both need that
	 * list.
	 */
	class FindOutPagerAdapter  extends FragmentPagerAdapter {
		List<Fragment> fragments;

		public FindOutPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		public FindOutPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}		
		
		@Override
		public Fragment getItem(int arg0) {

			return fragments.get(arg0);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		
	}
	
	/**
	 * Title is a plain field, so it is dispatched on every visible hint with no setup check,
	 * unlike the classify tab.
	 */
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	    if (isVisibleToUser) { 
	    	dispatchValue(title, 0);
	    	MobclickAgent.onPageStart("FindOutFragment");
	    } else { 
	    	MobclickAgent.onPageEnd("FindOutFragment");
	    } 
	    
	} 
	
}
