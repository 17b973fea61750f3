package com.myapp.ixvara;

import android.view.View;

/**
 * Closes the brand index when the back image is tapped.
 */
class BrandBackListener implements View.OnClickListener {
    final BrandActivity activity;

    BrandBackListener(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Leaves the brand index for the screen below it.
        activity.finish();
    }
}
