package com.myapp.adapter;

import android.view.View;

import com.myapp.ixvara.IxvaRaActivity;
import com.ixvara.dao.FindOutToday;

/**
 * Plays the item's local recording. The adapter's activity must be a IxvaRaActivity, or the cast
 * throws.
 */
class TopicClickListener implements View.OnClickListener {
	private final FindOutToday item;

	TopicClickListener(FindOutAdapter2 findOutAdapter2, FindOutToday item1) {
		adapter = findOutAdapter2;
		item=item1;

	}

	final FindOutAdapter2 adapter;

	@Override
	public void onClick(View v) {
		// An empty banner means the download has not finished yet, and the tap is ignored.
		if (!"".equals(item.getBanner())) {
			((IxvaRaActivity)adapter.activity).playRecording(item.getBanner());
		}
	}
}
