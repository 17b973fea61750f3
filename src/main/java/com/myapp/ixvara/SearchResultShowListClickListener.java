/*
 * Enters selection mode on the result screen: it hides the back and check icons, shows cancel,
 * collect and all, and turns on select mode. SearchResultHideListClickListener reverses each step.
 */
package com.myapp.ixvara;

import android.view.View;

class SearchResultShowListClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultShowListClickListener(final SearchResultActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.backImage.setVisibility(View.GONE);
        activity.checkImage.setVisibility(View.GONE);
        activity.cancelText.setVisibility(View.VISIBLE);
        activity.collectImage.setVisibility(View.VISIBLE);
        activity.allText.setVisibility(View.VISIBLE);
        activity.adapter.setSelectMode(true);
    }
}
