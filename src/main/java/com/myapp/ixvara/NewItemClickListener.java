/*
 * Opens the tapped push item's url in WebViewActivity, passing it under the "url" extra.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.myapp.bean.TuiSong;

/**
 * 项目点击监听器
 */
class NewItemClickListener implements AdapterView.OnItemClickListener {
	final NewActivity activity;

	NewItemClickListener(NewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View v, int position, long id) {
		// 跳转到二级页面
		if (((TuiSong) activity.tuiSongs.get(position)).getUrl().length() > 0) {
			Intent intent = new Intent();
			intent.putExtra("url", ((TuiSong) activity.tuiSongs.get(position)).getUrl());
			intent.setClass(activity, WebViewActivity.class);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "数据异常。请稍后再试", 500).show();
		}
	}
}
