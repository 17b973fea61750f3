/*
 * Shows a list of images in a swipeable pager with a dot indicator, starting at a given page.
 * onCreate reads the image list, name, share URL and start position from the intent extras;
 * PictureAdapter then creates one ImageFrgment per image, passing each its position and the full
 * list. The onPause and onResume hooks open and close the analytics page record.
 */
package com.myapp.ixvara;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.myapp.bean.PRODUCT;
import com.myapp.fragment.ImageFrgment;
import com.myapp.ui.TouchViewPager;
import com.viewpagerindicator.CirclePageIndicator;
import com.ixvara.dao.BrandItem;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BrowPictureActivity extends FragmentActivity {
	
	/**
	 * Ten fixed page titles; getPageTitle cycles through them by position.
	 */
	private static final String[] categoryNames = { "推荐", "女包", "男包", "服装","鞋子", "腕表", "皮带", "钱夹", "饰品", "眼镜" };
	public static String folderName = "shopapp"; 
	public static String  defaultFolder = "";
	private Dialog dialog;
	private List<BrandItem> pictures;
	private LinearLayout bottomBar;
	TouchViewPager pager = null;
	FragmentPagerAdapter pagerAdapter = null;
	CirclePageIndicator indicator = null;
	private List<PRODUCT> products = new ArrayList<PRODUCT>();
	private int position = 0;//要显示的图片的位置
	/**
	 * Built once, when the activity is created, from the folderName value at that moment.
	 */
	private String saveDir = Environment.getExternalStorageDirectory() + File.separator + folderName+File.separator;
	private String unusedPath = "";
	int unusedCount=0;
	 private PopupWindow popupWindow = null;
	 private String pageName = "BrowpictureActivity";
	 private String name = "";
	 private String shareUrl = "";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);	
        setContentView(R.layout.activity_picture);
        Bundle bundle = getIntent().getExtras();
		// The "url" extra must hold a serializable list of BrandItem, since getCount reads its
		// size.
		pictures = (List<BrandItem>) bundle.getSerializable("url");//要显示的图片
		name = bundle.getString("name");
		shareUrl = bundle.getString("shareUrl");
		// The key is "postion" as written, and the sender must use the same spelling; a missing
		// key gives page 0.
		position = bundle.getInt("postion");
		pagerAdapter = new PictureAdapter(getSupportFragmentManager());
		pager = (TouchViewPager) this.findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
        // Keeps up to eight pages on each side of the current one alive instead of recreating
        // them.
        pager.setOffscreenPageLimit(8);
		indicator = (CirclePageIndicator) this.findViewById(R.id.indicator);
		// 设置ViewPager和CirclePageIndicator
		indicator.setViewPager(pager);
		// Setting the page through the indicator also moves the pager it is bound to.
		indicator.setCurrentItem(position);
    }
	
	
	/**
	 * 页面适配器
	 *
	 */
	class PictureAdapter extends FragmentPagerAdapter {

		public PictureAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			

			return ImageFrgment.newInstance(position,pictures,name,shareUrl);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Example: position 12 gives 12 % 10 = 2, the third title, so more images than titles
			// is allowed.
			return categoryNames[position % categoryNames.length];
		}

		@Override
		public int getCount() {
			return pictures.size();
		}
		
	}
	
	/**
	 * 等待网络请求结果时显示的对话框
	 */
	public void showLoadingDialog(Context context, int resId) {
		BrowPictureKeyListener keyListener = new BrowPictureKeyListener(BrowPictureActivity.this);
		dialog = new AlertDialog.Builder(context).create();
		dialog.setOnKeyListener(keyListener);
		dialog.show();
		dialog.setContentView(resId);
	}
	
	/**
	 * 页面被覆盖或切换时结束统计
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	/**
	 * 页面显示时统计
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}
	

	
	
}
