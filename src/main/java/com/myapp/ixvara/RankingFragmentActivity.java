/*
 * Ranking screen with three swipeable pages for collect, share and download rankings, each paired
 * with a tab button and an underline image. Pages and tabs share the indexes 0, 1 and 2. A button
 * click passes its index to updateTabSelection and moves the pager to that page, while swipes are
 * reported to RankingPageChangeListener. setupViewPager fills the fragment list in that fixed
 * order, so the button indexes, the underline indexes and the list order must change together.
 */
package com.myapp.ixvara;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.base.BaseFragmentActivity;
import com.myapp.fragment.CollectRankingFragment;
import com.myapp.fragment.DownloadRankingFragment;
import com.myapp.fragment.ShareRankingFragment;
import com.myapp.view.MyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RankingFragmentActivity extends BaseFragmentActivity implements OnClickListener {

	private TextView titleText;
	private MyViewPager viewPager;
	private CollectRankingFragment collectFragment;
	private ShareRankingFragment shareFragment;
	private DownloadRankingFragment downloadFragment;

	private ImageView collectLine, sharedLine, downloadLine, logoImage;
	private Button collectButton, sharedButton, downloadButton;

	int currentPage = 0;

	/**
	 * Its order defines the page indexes used by the tab buttons; the pager adapter holds this
	 * same list.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private FragmentsPagerAdapter pagerAdapter;
	@Override
	public int getLayoutId() {
		return R.layout.activity_ranking;
	}

	@Override
	public void initViews() {
		bindTabViews();
		setupViewPager();
	}

	private void bindTabViews() {
		titleText = (TextView) findViewById(R.id.top_title_txt);
		titleText.setText("排行榜");
		collectButton = (Button) findViewById(R.id.fragment_collect_selection_btn);
		sharedButton = (Button) findViewById(R.id.fragment_shared_selection_btn);
		downloadButton = (Button) findViewById(R.id.fragment_download_selection_btn);

		collectButton.setOnClickListener(this);
		sharedButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);

		collectLine = (ImageView) findViewById(R.id.fragment_collect_selection_line);
		sharedLine = (ImageView) findViewById(R.id.fragment_shared_selection_line);
		downloadLine = (ImageView) findViewById(R.id.fragment_download_selection_line);
		logoImage = (ImageView) findViewById(R.id.top_logo_img);
		logoImage.setOnClickListener(this);
	}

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
		switch (v.getId()) {
		case R.id.top_logo_img: {
			finish();
		}
			break;
		case R.id.fragment_collect_selection_btn: {
			updateTabSelection(0);
			viewPager.setCurrentItem(0);
		}
			break;

		case R.id.fragment_shared_selection_btn: {
			updateTabSelection(1);
			viewPager.setCurrentItem(1);
		}
			break;

		case R.id.fragment_download_selection_btn: {
			updateTabSelection(2);
			viewPager.setCurrentItem(2);
		}
			break;

		default:
			break;
		}
	}

	private void setupViewPager() {
		viewPager = (MyViewPager) findViewById(R.id.fragment_ranking_viewpager);
		// Swiping is enabled on the custom pager. With an offscreen limit of 1, the pages next to
		// the current one stay loaded, so while page 1 is shown all three are kept.
		viewPager.setScrollable(true);
		viewPager.setOffscreenPageLimit(1);
		collectFragment = new CollectRankingFragment();
		shareFragment = new ShareRankingFragment();
		downloadFragment = new DownloadRankingFragment();
		
		fragments.add(collectFragment);
		fragments.add(shareFragment);
		fragments.add(downloadFragment);
		
		pagerAdapter = new FragmentsPagerAdapter(getSupportFragmentManager(), fragments);
		
		viewPager.setAdapter(pagerAdapter);
		
		viewPager.setCurrentItem(0);
		// The underline is set here by hand because the page listener is registered only after the
		// first page has been selected.
		updateTabSelection(0);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	/**
	 * Created during field initialization, before initViews runs, and attached to the pager at the
	 * end of setupViewPager.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new RankingPageChangeListener(this);

	/**
	 * Shows only the underline for index i (0 collect, 1 share, 2 download) and hides the other
	 * two; any other value leaves all three unchanged.
	 */
	final void updateTabSelection(int i) {
		if (i == 0) {
			collectLine.setVisibility(View.VISIBLE);
			sharedLine.setVisibility(View.GONE);
			downloadLine.setVisibility(View.GONE);
		} else if (i == 1) {
			collectLine.setVisibility(View.GONE);
			sharedLine.setVisibility(View.VISIBLE);
			downloadLine.setVisibility(View.GONE);
		} else if (i == 2) {
			collectLine.setVisibility(View.GONE);
			sharedLine.setVisibility(View.GONE);
			downloadLine.setVisibility(View.VISIBLE);
		} 

	}
	
	/**
	 * Serves pages from a supplied list by position. FragmentPagerAdapter asks getItem only for
	 * pages its fragment manager does not already hold, and the instances it gets are the ones
	 * stored in the list.
	 */
	class FragmentsPagerAdapter extends FragmentPagerAdapter {
		List<Fragment> fragments;

		public FragmentsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public FragmentsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {

			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

	}
}
