/*
 * Tapping a grid cell does nothing but ask the grid's adapter to redraw its cells.
 */
package com.myapp.ixvara;

import android.view.View;
import android.widget.AdapterView;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
	 final ImageGridActivity activity;
		ImageGridItemClickListener(ImageGridActivity activity)
	    {
	        this.activity = activity;
	    }
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3)
	{
		activity.adapter.notifyDataSetChanged();
	}

}
