/*
 * Flips the fragment's submitting flag on each click. Turning it on sets type to "1" with the open
 * icon; turning it off sets type to "0" with the close icon.
 */
package com.myapp.ixvara;

import android.view.View;

class UploadToggleListener implements android.view.View.OnClickListener{
    final IxvaRaUploadFragment fragment;

    UploadToggleListener(IxvaRaUploadFragment uploadFragment)
    {
        fragment = uploadFragment;
    }

    public void onClick(View view)
    {
        if(fragment.submitting)
        {
            fragment.type = "0";
            fragment.purchaseImage.setBackgroundResource(R.drawable.close_icon);
            fragment.submitting = false;
        } else
        {
            fragment.type = "1";
            fragment.purchaseImage.setBackgroundResource(R.drawable.open_icon);
            fragment.submitting = true;
        }
    }
}
