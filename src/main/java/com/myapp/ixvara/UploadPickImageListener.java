package com.myapp.ixvara;

import android.content.Intent;
import android.view.View;

/**
 * The popup's album button: opens the picker, then closes the popup.
 */
class UploadPickImageListener implements android.view.View.OnClickListener{
    final IxvaRaUploadFragment fragment;

    UploadPickImageListener(IxvaRaUploadFragment uploadFragment)
    {
        fragment = uploadFragment;
    }

    public void onClick(View view)
    {
        // Opens the picker with no folder list, unlike a folder tap in TestPicActivity.
        fragment.startActivity(new Intent(fragment.getActivity(), ImageGridActivity.class));
        // The transition must follow startActivity to take effect.
        fragment.getActivity().overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
        // The popup may be null; the layout's animation is cleared regardless.
        if(fragment.popupWindow != null)
            fragment.popupWindow.dismiss();
        fragment.popupLayout.clearAnimation();
    }
}
