/*
 * Messages tab that inflates its layout once and hands the same root view back whenever the
 * fragment's view is rebuilt. On the first onActivityCreated for that view it binds the header
 * buttons and underline images, then builds a pager of child message pages owned by the child
 * fragment manager. Header clicks and the pager's change listener both go through selectTab, which
 * moves the underline and dispatches the fixed title with slot 3. Visibility changes and onResume
 * dispatch the title again, and losing visibility hides the activity's add-contact button.
 */
package com.myapp.ixvara;

import android.content.Context;
import android.graphics.Color;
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
import com.myapp.fragment.MsgBeLikeFragment;
import com.myapp.fragment.MsgCommentFragment;
import com.myapp.tool.PreferenceStore;
import com.myapp.view.MyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages tab with a pager of child message pages. The root view is reused as in the other tabs.
 */
public class IxvaRaMessageFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Each call builds a fresh fragment. Nothing is kept in a static field here, unlike the
	 * classify tab's holder.
	 */
	public static Fragment create(Bundle args, Context ctx){
		return new IxvaRaMessageFragment();
	}
	
	/**
	 * getView() is null until onCreateView has returned, so the visibility switch is skipped for
	 * calls made before that.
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
	private MessagePagerAdapter pagerAdapter;
	private Button conversationButton;
	private Button contactButton;
	private Button commentButton;
	
	private ImageView conversationLine;
	private ImageView contactLine;
	private ImageView commentLine;
	
	private MsgCommentFragment commentFragment;
	private MsgBeLikeFragment beLikeFragment;
	
	/**
	 * Guards the one-time binding in onActivityCreated. It is reset only when a new root view is
	 * inflated.
	 */
	private boolean created = false;
	private List<Fragment> pages = new ArrayList<Fragment>();
	
	int currentTab = 0;
	/**
	 * Never reassigned in this class, so every dispatch with slot 3 sends this same text.
	 */
	private String title = "消息";
	
	/**
	 * Built during field initialisation with a reference to this fragment. It is attached only at
	 * the end of initPager.
	 */
	private ViewPager.OnPageChangeListener pageListener = new MessagePageChangeListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates once. created is reset only for a fresh view, so the setup below runs once per
		// inflated view.
		if(rootView ==null){
			created = false;
			rootView = inflater.inflate(R.layout.fragment_message_layout, null);
		}
		// Detaches the reused view from its old parent so it can be attached again.
		ViewGroup parent = (ViewGroup)this.rootView.getParent();
		if(parent!=null){
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * Unlike the other tabs, this does not call setUserVisibleHint before super.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {		
		super.onActivityCreated(savedInstanceState);
		
		// Without this guard, a reused root view would get a second set of listeners and a second
		// set of child pages added to pages.
		if(!created){
			created = true;
			
			prefs = new PreferenceStore(getActivity());
			this.conversationButton = (Button) rootView.findViewById(R.id.message_conversation_btn);
			this.contactButton = (Button) rootView.findViewById(R.id.message_contact_btn);
			this.commentButton = (Button) rootView.findViewById(R.id.message_comment_btn);
			this.conversationButton.setOnClickListener(this);
			this.contactButton.setOnClickListener(this);
			this.commentButton.setOnClickListener(this);
			this.conversationLine = (ImageView) rootView.findViewById(R.id.message_conversation_line);
			this.contactLine = (ImageView) rootView.findViewById(R.id.message_contact_line);
			this.commentLine = (ImageView) rootView.findViewById(R.id.message_comment_line);
			this.initPager();
			
		}
		
		
	}
	private void initPager(){
		this.pager = (MyViewPager) this.rootView.findViewById(R.id.message_viewpager);
		this.pager.setScrollable(true);
		// With two pages and a limit of one, both child pages stay alive while either is shown.
		this.pager.setOffscreenPageLimit(1);
		this.commentFragment = new MsgCommentFragment();
		this.beLikeFragment = new MsgBeLikeFragment();
		// List order sets the page index: 0 is the be-liked page, 1 the comment page.
		this.pages.add(beLikeFragment);
		this.pages.add(commentFragment);
		// The adapter keeps a reference to the pages list itself, so anything added to pages later
		// changes getCount().
		this.pagerAdapter = new MessagePagerAdapter(this.getChildFragmentManager(), this.pages);
		this.pager.setAdapter(pagerAdapter);
		this.pager.setCurrentItem(0);
		// setCurrentItem(0) ran before the change listener was attached, so nothing reacted to it.
		// This call sets the initial underline and title directly.
		this.selectTab(0);
		this.pager.setOnPageChangeListener(pageListener);
	}
	

	@Override
	public void onClick(View v) {
		
		// Each button index goes both to selectTab and to the pager, which keeps the header and
		// the page in step.
		switch(v.getId()){

		case R.id.message_conversation_btn:
			this.selectTab(0);
			this.pager.setCurrentItem(0);
			break;
		case R.id.message_contact_btn:
			this.selectTab(1);
			this.pager.setCurrentItem(1);
			break;
		case R.id.message_comment_btn:
			this.selectTab(2);
			this.pager.setCurrentItem(2);
			break;
		
		}
		
	}
	
	/**
	 * Tabs 0 and 1 only switch underlines. Tab 2 also recolors the button text. Every branch
	 * dispatches the fixed title with slot 3.
	 */
	void selectTab(int tab){
		
		if(tab==0){
			this.conversationLine.setVisibility(View.VISIBLE);
			this.contactLine.setVisibility(View.GONE);
			this.commentLine.setVisibility(View.GONE);
		}else if(tab == 1){
			this.conversationLine.setVisibility(View.GONE);
			this.contactLine.setVisibility(View.VISIBLE);
			this.commentLine.setVisibility(View.GONE);
		}else if(tab == 2){
			// The two unselected buttons are set to the gold colour resource and the selected one
			// to white.
			this.conversationButton.setTextColor(getResources().getColor(R.color.top_txt_gold));
			this.contactButton.setTextColor(getResources().getColor(R.color.top_txt_gold));
			this.commentButton.setTextColor(Color.WHITE);
			this.conversationLine.setVisibility(View.GONE);
			this.contactLine.setVisibility(View.GONE);
			this.commentLine.setVisibility(View.VISIBLE);
		}
		this.dispatchValue(title, 3);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MessageFragment");
		// Sends the title again on resume so the shared header shows this tab's title after
		// returning to it.
		dispatchValue(title, 3);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MessageFragment");
	}
	
	
	/**
	 * Returns pages by position from the given list. getItem's index ranges from 0 to getCount()
	 * minus 1.
	 */
	class MessagePagerAdapter extends FragmentPagerAdapter {
		List<Fragment> fragments;

		public MessagePagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		public MessagePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
	 * Becoming visible dispatches the title. Becoming hidden hides the activity's add-contact
	 * button.
	 */
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	    if (isVisibleToUser) { 
	    	dispatchValue(this.title, 3);
	    } else { 
	    	// Reached through a static accessor on the activity, so the button is hidden whenever
	    	// this tab is reported as not visible.
	    	IxvaRaActivity.getAddContactButton().setVisibility(View.GONE);
	    }     
	}
}
