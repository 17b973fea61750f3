/*
 * Share-button handler that opens a ShareDialog anchored to the row's share button and fills it
 * with the good's title, a fixed site link and the good's image URL.
 */
package com.myapp.adapter;

import android.view.View;

import com.myapp.ixvara.ShareDialog;
import com.ixvara.dao.InterestGood;

class ShareClickListener implements View.OnClickListener {
	final MyInterestAdapter adapter;

	private final MyInterestAdapter.MyInterestViewHolder holder;
	private final InterestGood good;

	ShareClickListener(MyInterestAdapter adapter, MyInterestAdapter.MyInterestViewHolder holder,
			InterestGood good) {
		this.adapter = adapter;
		this.holder = holder;
		this.good = good;
	}

	@Override
	public void onClick(View v) {
		// Exceptions while building or showing the dialog are printed, so they do not escape the
		// click.
		try {
			ShareDialog dialog = new ShareDialog(adapter.activity);
			dialog.showPopup(holder.shareButton);
			dialog.setShareContent(good.getTitle(), "http://www.appsite.example/",
					good.getImageUrl());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
