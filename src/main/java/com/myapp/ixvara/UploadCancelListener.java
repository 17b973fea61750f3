package com.myapp.ixvara;

import android.view.View;

/**
 * The popup's camera button: takes a photo, then closes the popup.
 */
class UploadCancelListener implements android.view.View.OnClickListener{
    final IxvaRaUploadFragment fragment;

    UploadCancelListener(IxvaRaUploadFragment uploadFragment)
    {
        fragment = uploadFragment;
    }

    public void onClick(View view)
    {
        fragment.openCamera();
        // The popup may be null; the layout's animation is cleared either way.
        if(fragment.popupWindow != null)
            fragment.popupWindow.dismiss();
        fragment.popupLayout.clearAnimation();
    }
}
