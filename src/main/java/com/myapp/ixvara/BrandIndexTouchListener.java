package com.myapp.ixvara;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching or dragging on the letter bar jumps the list to that letter's header, if any brand
 * starts with it.
 */
class BrandIndexTouchListener implements View.OnTouchListener {
    final BrandActivity activity;

    BrandIndexTouchListener(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Row under the finger, e.g. y 130 with itemHeight 40 gives letter 3.
        int index = (int) (event.getY() / activity.itemHeight);
        // Clamped, since a drag can go above or below the bar.
        index = Math.max(0, Math.min(index, activity.letters.length - 1));
        Integer position = activity.indexMap.get(activity.letters[index]);
        if (position != null) {
            activity.listView.setSelection(position);
        }
        // Consumes every touch so the whole drag keeps coming here.
        return true;
    }
}
