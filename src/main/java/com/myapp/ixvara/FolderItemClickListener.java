/*
 * Switches the image grid to the tapped folder: its image list becomes the grid's data, the
 * adapter redraws, and the folder popup closes if it is showing.
 */
package com.myapp.ixvara;

import android.view.View;
import android.widget.AdapterView;

import com.myapp.tool.ImageFolder;

class FolderItemClickListener implements AdapterView.OnItemClickListener
{
	 final ImageGridActivity activity;
	 FolderItemClickListener(ImageGridActivity activity)
	    {
	        this.activity = activity;           
	    }

	 @Override
	 public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
	            int paramInt, long paramLong)
	    {
		 // The position indexes activity.folders directly, so the popup list must keep that list's
		 // order.
		 activity.images = ((ImageFolder) activity.folders.get(paramInt)).imageList;
		 activity.adapter.notifyDataSetChanged();
	        if ((activity.folderPopup != null) && (activity.folderPopup.isShowing()))
	        {
	        	activity.folderPopup.dismiss();
	        }
	    }
}
