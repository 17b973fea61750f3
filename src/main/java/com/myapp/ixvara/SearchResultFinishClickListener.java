/*
 * Closes the search result activity when its view is clicked.
 */
package com.myapp.ixvara;

import android.view.View;

class SearchResultFinishClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultFinishClickListener(final SearchResultActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
