/*
 * Deletes the photo currently shown from the preview pager and from the shared SelectedImages
 * selection.
 */
package com.myapp.ixvara;

import android.view.View;

import com.myapp.tool.SelectedImages;

class PhotoDeleteListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoDeleteListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With one page left, the whole selection is reset and the screen closes instead of
		// showing an empty pager.
		if (activity.pageViews.size() == 1) {
			SelectedImages.selectedPaths.clear();
			SelectedImages.selectedCount = 0;
			activity.finish();
		} else {
			// 先从已选列表中去除
			SelectedImages.selectedPaths.remove(activity.selectedIndex);
			// selectedPaths and pageViews are both removed at selectedIndex, so the two lists must
			// stay in the same order; the page change listener sets selectedIndex.
			SelectedImages.selectedCount--;
			activity.pager.removeAllViews();

			activity.pageViews.remove(activity.selectedIndex);
			activity.pagerAdapter.setViews(activity.pageViews);
			activity.pagerAdapter.notifyDataSetChanged();
		}
	}
}
