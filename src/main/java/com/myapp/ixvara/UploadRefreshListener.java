/*
 * Click handler that stores the current time in the fragment's unusedText field and then calls
 * submitUpload again.
 */
package com.myapp.ixvara;

import android.view.View;

class UploadRefreshListener implements android.view.View.OnClickListener{
    final IxvaRaUploadFragment fragment;
    UploadRefreshListener(IxvaRaUploadFragment uploadFragment)
    {
        fragment = uploadFragment;
    }

    public void onClick(View view)
    {
        fragment.unusedText = fragment.getCurrentTime();
        fragment.submitUpload();
    }
}
