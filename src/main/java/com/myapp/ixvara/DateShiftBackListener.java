package com.myapp.ixvara;

import android.view.View;

/**
 * Bound to btn_f: shows the products of the day after the one shown.
 */
class DateShiftBackListener implements View.OnClickListener {
    final TimeActivity activity;

    DateShiftBackListener(TimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Plus one day; both day buttons go through showDay, so they reload the same way.
        DateShiftForwardListener.showDay(activity, 1);
    }
}
