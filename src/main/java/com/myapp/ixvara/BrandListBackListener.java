package com.myapp.ixvara;

import android.view.View;

/**
 * Closes the brand's product grid when the back image is tapped.
 */
class BrandListBackListener implements View.OnClickListener {
    final BrandListActivity activity;

    BrandListBackListener(BrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Leaves the grid for whichever screen started it.
        activity.finish();
    }
}
