/*
 * Switches the result adapter into selection mode, selects every item, then redraws the list.
 */
package com.myapp.ixvara;

import android.view.View;

class SearchResultRefreshClickListener implements View.OnClickListener {

    final SearchResultActivity activity;

    SearchResultRefreshClickListener(final SearchResultActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.adapter.setSelectMode(true);
        activity.adapter.selectAll();
        activity.adapter.notifyDataSetChanged();
    }
}
