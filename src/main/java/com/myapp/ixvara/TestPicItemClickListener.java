/*
 * Hands the tapped folder's picture list to the picture grid screen as a Serializable extra.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * Opens the picker on the pictures of the tapped folder.
 */
class TestPicItemClickListener implements AdapterView.OnItemClickListener {
	final TestPicActivity activity;

	TestPicItemClickListener(TestPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ImageGridActivity.class);
		// position indexes imageList directly, so that list must line up with the adapter's rows.
		intent.putExtra(TestPicActivity.imageListExtra, (Serializable) activity.imageList.get(position).imageList);
		activity.startActivity(intent);
	}
}
