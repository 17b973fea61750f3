/*
 * Shows the push messages stored through TuiSongDao in a ListView, read once while the activity is
 * created, with back and item-click listeners that receive the activity.
 */
package com.myapp.ixvara;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.myapp.adapter.PushMessageAdapter;
import com.myapp.bean.TuiSong;
import com.myapp.database.TuiSongDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新
 */
public class NewActivity extends Activity {
	
	/**
	 * 推送列表
	 */
	private ListView listView;
	
	/**
	 * 推送消息列表适配器
	 */
	private PushMessageAdapter adapter = null;
	
	/**
	 * 推送消息数据库帮助类
	 */
	private TuiSongDao dbHelper = null;
	
	/**
	 * 推送消息列表
	 */
	List<TuiSong> tuiSongs = null;
	
	private ImageView backView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new);
		
		this.initViews();
	}

	

	private void initViews() {
		//返回按钮
		this.backView = (ImageView) findViewById(R.id.back);
		this.backView.setOnClickListener(new NewActivityFinishListener(this));
		
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(new NewItemClickListener(this));
		
		dbHelper = TuiSongDao.getInstance(this);
		tuiSongs = new ArrayList<TuiSong>();
		
		//从数据库中获取消息列表
		try {
			// If reading fails, the stack trace is printed and tuiSongs keeps the empty list
			// created above.
			tuiSongs = dbHelper.getAllSongs();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The adapter is attached only when there is at least one message, so an empty store
		// leaves the ListView with no adapter.
		if (tuiSongs.size() > 0) {
			adapter = new PushMessageAdapter(this, tuiSongs);
			listView.setAdapter(adapter);
		}
		
		
	}
	
}
