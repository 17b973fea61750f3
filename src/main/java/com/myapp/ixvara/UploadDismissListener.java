package com.myapp.ixvara;

/**
 * A tap beside the popup's buttons closes it, as its cancel button does.
 */
class UploadDismissListener extends UploadPopupCloseListener{

    UploadDismissListener(IxvaRaUploadFragment uploadFragment)
    {
        // All of the closing behaviour comes from UploadPopupCloseListener.
        super(uploadFragment);
    }
}
