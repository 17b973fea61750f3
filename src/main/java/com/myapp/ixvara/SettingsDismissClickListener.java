/*
 * Dismisses the update dialog only when it is showing, leaving the settings screen otherwise
 * unchanged.
 */
package com.myapp.ixvara;

import android.view.View;

class SettingsDismissClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsDismissClickListener(final SettingsActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.updateDialog.isShowing()) {
            activity.updateDialog.dismiss();
        }
    }
}
