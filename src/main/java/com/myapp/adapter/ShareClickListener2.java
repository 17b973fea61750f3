/*
 * Opens a ShareDialog anchored at the row's share button and fills it with the item's text, share
 * URL and cover URL; any exception while doing so is printed and ignored.
 */
package com.myapp.adapter;

import android.view.View;

import com.myapp.ixvara.ShareDialog;
import com.ixvara.dao.PackageItem;

class ShareClickListener2 implements View.OnClickListener {
	final FindOutAdapter owner;
	ShareClickListener2(FindOutAdapter adapter,FindOutAdapter.GoodViewHolder holder,PackageItem item) {
		owner = adapter;
		this.holder = holder;
		good = item;
	}

	private final PackageItem good;

	private final FindOutAdapter.GoodViewHolder holder;

	@Override
	public void onClick(View v) {
		try {
			ShareDialog shareDialog = new ShareDialog(owner.activity);
            shareDialog.showPopup(holder.shareButton);
            shareDialog.setShareContent(good.getContent(), good.getShareUrl(), good.getCoverUrl());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
