/*
 * Closes the about screen's alertDialog when the secondary button is pressed, the same single
 * dismiss step as the primary button.
 */
package com.myapp.ixvara;

import android.view.View;

import com.myapp.view.CustomDialog;

class AboutSecondaryClickListener implements CustomDialog.ButtonClickListener{
    final AboutActivity activity;

    AboutSecondaryClickListener(final AboutActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
