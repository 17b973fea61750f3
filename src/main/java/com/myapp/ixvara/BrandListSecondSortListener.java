package com.myapp.ixvara;

import android.view.View;

/**
 * Reloads the grid with the women's products (category 2, sent as CATEGORY "1").
 */
class BrandListSecondSortListener implements View.OnClickListener {
    final BrandListActivity activity;

    BrandListSecondSortListener(BrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before the task runs, so the reload uses the new category.
        activity.category = 2;
        // A new task each time, as an AsyncTask can run only once.
        activity.new PageLoadTask().execute(new String[] { "" });
    }
}
