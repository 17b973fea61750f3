/*
 * Refilters the grid of the day's products in place when a category row is tapped. It rebuilds
 * displayList from the loaded data, then refreshes the adapter that shows it.
 */
package com.myapp.ixvara;

import android.view.View;
import android.widget.AdapterView;

import com.myapp.bean.PACKAGE_TYPE;

/**
 * Shows the day's products of the tapped category; the first row ("所有") shows them all.
 */
class TimePackageItemClickListener implements AdapterView.OnItemClickListener {
    final TimeActivity activity;

    TimePackageItemClickListener(TimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing has loaded yet, so the grid is left as it is.
        if (activity.packageList == null) {
            return;
        }
        activity.displayList.clear();
        if (position == 0) {
            activity.displayList.addAll(activity.packageList);
        } else {
            // Other rows match by name, so categoryNames must line up with the rows. Every
            // category with that name adds its products, and one without products adds none.
            for (PACKAGE_TYPE type : activity.timeDetail.getPACKAGE_RSP().getPACKAGE_TYPE()) {
                if (type.getNAME().equals(activity.categoryNames.get(position)) && type.getPACKAGE() != null) {
                    activity.displayList.addAll(type.getPACKAGE());
                }
            }
        }
        activity.gridAdapter.notifyDataSetChanged();
    }
}
