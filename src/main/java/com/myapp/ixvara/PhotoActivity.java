/*
 * Full-screen pager over the bitmaps in the static SelectedImages.imageList, opened at the index
 * in the intent's "ID" extra. onCreate wraps each bitmap in a black, full-size ImageView page and
 * hands the page list to PhotoPagerAdapter. The exit and delete buttons and page changes go to
 * helper listener classes built with this activity. Umeng page analytics start in onResume and end
 * in onPause.
 */
package com.myapp.ixvara;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.myapp.tool.SelectedImages;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends Activity {
	
	ViewPager pager;
	int selectedIndex;
	ArrayList<View> pageViews = null;
	
	PhotoPagerAdapter pagerAdapter;
	
	private String pageName = "photoActivity";


	RelativeLayout root;
	
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public List<String> urls = new ArrayList<String>();
	public List<String> descriptions = new ArrayList<String>();
	
	private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(PhotoActivity.this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);		
		
		root = (RelativeLayout)findViewById(R.id.photo_relativeLayout);

		// ARGB value with alpha 0x70, a partly transparent black behind the pager.
		root.setBackgroundColor(0x70000000);
		Button  bt_exit = (Button) findViewById(R.id.photo_bt_exit);
		bt_exit.setOnClickListener(new PhotoFinishListener(PhotoActivity.this));
		Button bt_del = (Button) findViewById(R.id.photo_bt_del);
		bt_del.setOnClickListener(new PhotoDeleteListener(PhotoActivity.this));
		
		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setOnPageChangeListener(pageChangeListener);
		
		for (int i = 0; i < SelectedImages.imageList.size(); i++) 
		{
			addPage(SelectedImages.imageList.get(i).getBitmap());
		}			
		pagerAdapter = new PhotoPagerAdapter(pageViews);			
		pager.setAdapter(pagerAdapter);
		// Defaults to the first page when the caller passes no index.
		int index = getIntent().getIntExtra("ID", 0);
		pager.setCurrentItem(index);
	}
	
	private void addPage(Bitmap bitmap) 
	{
		// Created lazily, so if imageList is empty the list stays null and the adapter reports a
		// count of 0.
		if (pageViews == null) 
		{
			pageViews = new ArrayList<View>();
		}
		ImageView tmpPage = new ImageView(this);
		tmpPage.setBackgroundColor(Color.BLACK);
		tmpPage.setImageBitmap(bitmap);
		tmpPage.setLayoutParams(new ViewGroup.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT));

		pageViews.add(tmpPage);
	}
	
	class PhotoPagerAdapter extends PagerAdapter 
	{
		private ArrayList<View> views;
		private int count;
		public PhotoPagerAdapter(ArrayList<View> views) {
			this.views = views;
			// The count is cached; after the list changes, setViews must be called again or
			// getCount stays stale.
			this.count = (views == null ? 0 : views.size());
		}

		public void setViews(ArrayList<View> views) {
			this.views = views;
			this.count = (views == null ? 0 : views.size());
		}

		@Override
		public int getCount() {
			return count;
		}
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged discard and rebuild every page instead of
			// keeping existing ones.
			return POSITION_NONE;
		}
		
		/**
		 * Position modulo count maps the pager position back into the view list, the same way
		 * instantiateItem does.
		 */
		@Override
		public void destroyItem(View view, int position, Object object) {
			((ViewPager) view).removeView(views.get(position % count));

		}
		@Override
		public void finishUpdate(View view) {
		}

		@Override
		public Object instantiateItem(View view, int position) {
			// Errors from addView, such as a view that is already attached, are swallowed; the
			// view is still returned as the page key, which isViewFromObject checks by identity.
			try {
				((ViewPager) view).addView(views.get(position % count), 0);
			} catch (Exception e) {
			}
			return views.get(position % count);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}		
	}
	@Override
	protected void onPause() {
		super.onPause();	
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(PhotoActivity.this);
	}
	@Override
	protected void onResume() {
		super.onResume();	
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(PhotoActivity.this);
	}
}
