/*
 * Click handler for one brand cell: it forwards the cell's position and the brand's name and ID to
 * the adapter's tag-selection listener, and does nothing while that listener is null.
 */
package com.myapp.adapter;

import android.view.View;

import com.myapp.bean.Brand1;

class BrandClickListener implements View.OnClickListener {
	final GridBrandAdapter callback;

	private final int position;
	private final Brand1 brand;

	BrandClickListener(GridBrandAdapter callback, int position, Brand1 brand) {
		this.callback = callback;
		this.position = position;
		this.brand = brand;
	}

	@Override
	public void onClick(View v) {
		if (this.callback.listener != null)
			this.callback.listener.onTagSelected(this.position,
					this.brand.getName(), this.brand.getID());
	}
}
