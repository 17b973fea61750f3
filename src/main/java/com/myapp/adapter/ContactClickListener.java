/*
 * Forwards a tap on a fan row's contact button to FansAdapter.onContactClick with that row's Fans
 * item.
 */
package com.myapp.adapter;

import android.view.View;

import com.ixvara.dao.Fans;

class ContactClickListener implements View.OnClickListener {
	private final Fans item;
	final FansAdapter owner;
	ContactClickListener(FansAdapter adapter,Fans item) {
		owner = adapter;
		this.item = item;
		
	}

	@Override
	public void onClick(View v) {
		owner.onContactClick(item);
	}

}
