/*
 * Shows the download list. On create it gets the download manager from DownloadService and binds
 * its download info list to a DownloadAdapter on the ListView. It then posts refreshTask on a
 * Handler created on the main thread, and onDestroy removes that task. Analytics page start and
 * end are recorded in onResume and onPause under pageName.
 */
package com.myapp.ixvara;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;

import com.myapp.adapter.DownloadAdapter;
import com.myapp.base.BaseActivity;
import com.myapp.download.DownloadManager;
import com.myapp.download.DownloadService;
import com.umeng.analytics.MobclickAgent;

public class DownDetailActivity extends BaseActivity {
	private ListView listView;
	private Context context;
	DownloadAdapter adapter;
	Handler handler;

	DownloadManager downloadManager;

	/**
	 * The task is built with this activity, so its work reaches the activity's adapter and
	 * handler.
	 */
	Runnable refreshTask = new DownDetailRefreshTask(this);

	private ImageView backButton;
	private String pageName = "DownDetailActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_download);
		context = this;
		handler = new Handler();
		downloadManager = DownloadService.getDownloadManager(context);
		listView = (ListView) findViewById(R.id.download_list);
		adapter = new DownloadAdapter(context,
				downloadManager.getDownloadInfoList());
		listView.setAdapter(adapter);
		// Posted only after the adapter is set, so the first run of refreshTask finds the list
		// already bound.
		handler.post(refreshTask);

		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new DownDetailBackListener(this));

	}

	@Override
	protected void onDestroy() {
		// Removes every pending post of refreshTask before the activity is torn down, so no queued
		// run touches destroyed views.
		handler.removeCallbacks(refreshTask);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

}
