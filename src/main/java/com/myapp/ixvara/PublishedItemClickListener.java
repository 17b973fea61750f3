/*
 * Reacts to taps on the published-images grid, choosing between adding a photo and viewing one by
 * comparing the tapped position with the number of selected images.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.myapp.tool.SelectedImages;

class PublishedItemClickListener implements AdapterView.OnItemClickListener {
    final PublishedActivity activity;

    PublishedItemClickListener(final PublishedActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        // Positions 0 to size-1 are images and position size is the extra cell after them. With 2
        // images, positions 0 and 1 open the viewer, while position 2 slides in the photo popup at
        // the bottom of the screen.
        if (position == SelectedImages.images.size()) {
            activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
            activity.photoPopup.showAtLocation(activity.rootView, Gravity.BOTTOM, 0, 0);
        } else {
            Intent intent = new Intent(activity, PhotoActivity.class);
            // The grid position is passed as "ID" so the viewer opens that same image.
            intent.putExtra("ID", position);
            activity.startActivity(intent);
        }
    }
}
