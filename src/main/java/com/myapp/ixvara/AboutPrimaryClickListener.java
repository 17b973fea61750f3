/*
 * Closes the about screen's alertDialog when the dialog's primary button is pressed; nothing else
 * happens on this click.
 */
package com.myapp.ixvara;

import android.view.View;

import com.myapp.view.CustomDialog;

class AboutPrimaryClickListener implements CustomDialog.ButtonClickListener {
    final AboutActivity activity ;

    AboutPrimaryClickListener(final AboutActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
