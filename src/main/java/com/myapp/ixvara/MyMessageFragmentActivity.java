/*
 * Two-tab message screen: a MyViewPager holds the like fragment at page 0 and the comment fragment
 * at page 1, and two buttons with underline images act as the tab headers. initViews binds the
 * headers before building the pager, because initViewPager calls setTabSelected, which uses the
 * underline views. A button click moves the underline and the page together. Swipes are reported
 * to pageChangeListener, and a click on the logo finishes the activity.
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
import com.myapp.fragment.MsgBeLikeFragment;
import com.myapp.fragment.MsgCommentFragment;
import com.myapp.view.MyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */
public class MyMessageFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {
	
	int selectedTab = 0;
	
	private MyViewPager viewPager;
	private FragmentsAdapter pagerAdapter;
	
	private MsgCommentFragment commentFragment;
	private MsgBeLikeFragment likeFragment;
	/**
	 * The order of this list sets the page index that the tabs and setTabSelected rely on.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	/**
	 * 标题
	 */
	private TextView titleView;
	
	/**
	 * 点赞
	 */
	private Button productButton;
	
	/**
	 * 评论
	 */
	private Button labelButton;
	
	/**
	 * 点赞标签
	 */
	private ImageView productLine;
	
	/**
	 * 评论标签
	 */
	private ImageView labelLine;
	
	/**
	 * Logo
	 */
	private ImageView logoView;
	
	/**
	 * 页面变化监听器
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new MyMessagePageChangeListener(this);
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_mymessage;
	}

	@Override
	public void initViews() {
		// The header views must be found first, or setTabSelected(0) in initViewPager would use
		// null underline views.
		initViews3();
		initViewPager();
	}
	
	/**
	 * 初始化标题和选项卡
	 */
	private void initViews3() {
		titleView = (TextView) findViewById(R.id.top_title_txt);
		titleView.setText("消息");
		
		productButton = (Button) findViewById(R.id.fragment_mymessage_product_selection_btn);
		labelButton = (Button) findViewById(R.id.fragment_mymessage_label_selection_btn);
		
		productButton.setOnClickListener(this);
		labelButton.setOnClickListener(this);
		
		productLine = (ImageView) findViewById(R.id.fragment_mymessage_product_selection_line);
		labelLine = (ImageView) findViewById(R.id.fragment_mymessage_label_selection_line);
		
		
		logoView = (ImageView) findViewById(R.id.top_logo_img);
		logoView.setOnClickListener(this);

	}
	
	/**
     * Umeng
     */
    @Override
    protected void onPause() {
    	super.onPause();
    	MobclickAgent.onPause(this); 
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	MobclickAgent.onResume(this);
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			//返回
			case R.id.top_logo_img:
				finish();
				break;
			// The first button maps to page 0, which holds the like fragment.
			case R.id.fragment_mymessage_product_selection_btn:
				setTabSelected(0);
				viewPager.setCurrentItem(0);
				break;
			case R.id.fragment_mymessage_label_selection_btn:
				setTabSelected(1);
				viewPager.setCurrentItem(1);
				break;
		}
	}

    private void initViewPager(){
        viewPager = (MyViewPager) findViewById(R.id.fragment_mymessage_viewpager);
        viewPager.setScrollable(true);
        // A limit of 1 keeps one neighbouring page alive, so with two pages both fragments stay
        // created.
        viewPager.setOffscreenPageLimit(1);
        
        commentFragment = new MsgCommentFragment();
        likeFragment = new MsgBeLikeFragment();


        // Likes are added first to become page 0, and comments second to become page 1.
        fragments.add(likeFragment);
        fragments.add(commentFragment);

        pagerAdapter = new FragmentsAdapter(getSupportFragmentManager(),fragments);
        
        viewPager.setAdapter(pagerAdapter);
        
        viewPager.setCurrentItem(0);
        setTabSelected(0);
        // The listener is attached after the initial selection, so setting page 0 here does not go
        // through it.
        viewPager.setOnPageChangeListener(pageChangeListener);
    }
    
    
    /**
     * Only 0 and 1 change anything; any other value leaves both underlines as they were.
     */
    final void setTabSelected(int position) {
		if (0 ==  position) {
			productLine.setVisibility(View.VISIBLE);
			labelLine.setVisibility(View.GONE);
		} else if (1 == position) {
			productLine.setVisibility(View.GONE);
			labelLine.setVisibility(View.VISIBLE);
		}

	}


    /**
     * Pages are served from the list handed in at construction. The one-argument constructor
     * leaves fs unset.
     */
    class FragmentsAdapter extends FragmentPagerAdapter {

        List<Fragment> fs;

        public FragmentsAdapter(FragmentManager fm) {
            super(fm);
        }

        public FragmentsAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fs = fragments;
        }

        @Override
        public Fragment getItem(int arg0) {
            return fs.get(arg0);
        }

        @Override
        public int getCount() {
            return fs.size();
        }
    }
	

}
