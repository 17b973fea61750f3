/*
 * Shows the device's image folders as a grid. onCreate gets the AlbumHelper singleton and
 * initialises it with the application context, then loads the folder list and the shared
 * add-picture bitmap, and finally builds the grid adapter and click listener from that list.
 */
package com.myapp.ixvara;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;

import com.myapp.tool.AlbumHelper;
import com.myapp.tool.ImageFolder;
import com.myapp.tool.ImageGridAdapter;

import java.util.List;

/**
 * 这个是用于进行图片浏览时的界面，会定义OnItemClickListener来监听图片点击事件
 */
public class TestPicActivity extends Activity{

	List<ImageFolder> imageList;
	GridView gridView;
	ImageGridAdapter adapter;
	public static final String imageListExtra = "imagelist";
	/**
	 * Static, so it is shared by every instance and replaced each time initData runs.
	 */
	public static Bitmap addPicBitmap;
	AlbumHelper imageBucketHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket);
		imageBucketHelper = AlbumHelper.getInstance();
		imageBucketHelper.init(getApplicationContext());

		// initData must run first, because initView builds the adapter from imageList, which is
		// still null before it.
		initData();
		initView();

	}
	private void initData() {
		imageList = imageBucketHelper.getImageFolders(false);
		addPicBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);
	}
	private void initView(){
		gridView = (GridView) findViewById(R.id.gridview); //图片区
		adapter = new ImageGridAdapter(TestPicActivity.this,imageList);
		//通过适配器与图片区组件组装
		gridView.setAdapter(adapter); 

		// The listener is handed this activity.
		gridView.setOnItemClickListener(new TestPicItemClickListener(this));

	}

	
}
