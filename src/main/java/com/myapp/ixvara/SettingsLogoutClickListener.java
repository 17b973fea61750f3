/*
 * Confirms logout: shows a loading dialog, blanks the stored ID, username, password, uHead and
 * url, then logs out of the platform.
 */
package com.myapp.ixvara;

import android.content.DialogInterface;

class SettingsLogoutClickListener implements android.content.DialogInterface.OnClickListener{

    final SettingsActivity activity;

    SettingsLogoutClickListener(final SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showDialog(activity,
                R.layout.loading_process_dialog_anim);
        // Local values are cleared before logOutOfPlatform runs, so they are gone whatever that
        // call reports.
        activity.prefs.save("ID", "");
        activity.prefs.save("username", "");
        activity.prefs.save("password", "");
        activity.prefs.save("uHead", "");
        activity.prefs.save("url", "");
        activity.logOutOfPlatform();
    }
}
