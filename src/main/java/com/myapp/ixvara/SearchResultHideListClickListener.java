/*
 * Leaves selection mode on the result screen: it restores the back and check icons, hides cancel,
 * collect and all, turns select mode off and redraws the list.
 */
package com.myapp.ixvara;

import android.view.View;

class SearchResultHideListClickListener implements View.OnClickListener {

    final SearchResultActivity activity;

    SearchResultHideListClickListener(final SearchResultActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.backImage.setVisibility(View.VISIBLE);
        activity.checkImage.setVisibility(View.VISIBLE);
        activity.cancelText.setVisibility(View.GONE);
        activity.collectImage.setVisibility(View.GONE);
        activity.allText.setVisibility(View.GONE);
        activity.adapter.setSelectMode(false);
        activity.adapter.notifyDataSetChanged();
    }
}
