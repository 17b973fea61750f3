/*
 * Item click listener for MsgBeLikeFragment's adapter; onItemClick has an empty body, so tapping
 * an item does nothing.
 */
package com.myapp.fragment;

import android.view.View;

import com.myapp.adapter.BeLikeAdapter;

class MsgBeLikeItemClickListener implements BeLikeAdapter.OnItemClickListener {
	
	final MsgBeLikeFragment fragment;

	MsgBeLikeItemClickListener(MsgBeLikeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, Object object, int position) {

	}

}
