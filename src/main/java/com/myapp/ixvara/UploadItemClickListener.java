/*
 * Grid item handler for the upload screen. The position just past the last selected image opens
 * the add-image popup at the bottom with a slide-in animation. Any other position opens
 * PhotoActivity for that image.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.myapp.tool.SelectedImages;

class UploadItemClickListener implements android.widget.AdapterView.OnItemClickListener{
    final IxvaRaUploadFragment fragment;
    UploadItemClickListener(IxvaRaUploadFragment uploadFragment)
    {
        fragment = uploadFragment;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // With 3 images selected, positions 0 to 2 are photos and position 3 is the add cell that
        // opens the popup.
        if(i == SelectedImages.images.size())
        {
            fragment.popupLayout.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.activity_translate_in));
            // 80 is Gravity.BOTTOM, so the popup is anchored to the bottom edge of rootView.
            fragment.popupWindow.showAtLocation(fragment.rootView, 80, 0, 0);
        } else
        {
            Intent intent = new Intent(fragment.getActivity(), PhotoActivity.class);
            // The "ID" extra carries the clicked position, which is that image's index in
            // SelectedImages.images.
            intent.putExtra("ID", i);
            fragment.startActivity(intent);
        }
    }
}
