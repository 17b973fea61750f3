/*
 * Compares the version string fetched from the server with the installed app version, then either
 * shows the update dialog or reports that the app is current.
 */
package com.myapp.ixvara;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;

class SettingsUpdateCallback implements ResultCallback {
    final SettingsActivity activity;

    SettingsUpdateCallback(final SettingsActivity activity){
        this.activity = activity;
    }

    public void onResult(Object result) {
        // A null result ends silently; a non-String result throws ClassCastException, which is
        // printed.
        if (result != null) {
            try {
                String version = (String) result;
                if (ToastUtil.isNewerVersion(ToastUtil.getAppVersion(activity), version)) {
                    activity.showUpdateDialog();
                } else {
                    ToastUtil.showToast(activity, "您已经是最新版本了。", true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
