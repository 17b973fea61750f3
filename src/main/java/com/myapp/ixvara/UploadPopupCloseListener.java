/*
 * Closes the upload fragment's add-image popup when one exists and clears any animation on its
 * layout, so a running slide-in is cancelled.
 */
package com.myapp.ixvara;

import android.view.View;

class UploadPopupCloseListener implements android.view.View.OnClickListener{
    final IxvaRaUploadFragment fragment;

    UploadPopupCloseListener(IxvaRaUploadFragment uploadFragment)
    {
        fragment = uploadFragment;
    }

    public void onClick(View view)
    {
        if(fragment.popupWindow != null)
            fragment.popupWindow.dismiss();
        fragment.popupLayout.clearAnimation();
    }
}
