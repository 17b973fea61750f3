package com.myapp.ixvara;

import android.view.View;

/**
 * Reloads the grid with the men's products (category 1, sent as CATEGORY "0").
 */
class BrandListFirstSortListener implements View.OnClickListener {
    final BrandListActivity activity;

    BrandListFirstSortListener(BrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before the task runs, so the reload uses the new category.
        activity.category = 1;
        // A new task each time, as an AsyncTask can run only once.
        activity.new PageLoadTask().execute(new String[] { "" });
    }
}
