/*
 * Forwards a like-button tap to FindOutAdapter.toggleLike for the item bound when this listener
 * was created.
 */
package com.myapp.adapter;

import android.view.View;

import com.ixvara.dao.PackageItem;

class LikeClickListener implements View.OnClickListener {
	final FindOutAdapter owner;

	LikeClickListener(FindOutAdapter adapter,PackageItem item) {
		owner = adapter;
		good = item;
	}

	private final PackageItem good;

	@Override
	public void onClick(View v) {
		owner.toggleLike(good);
	}

}
