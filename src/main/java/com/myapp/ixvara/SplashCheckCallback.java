package com.myapp.ixvara;

import com.myapp.ixvara.task.ResultCallback;
import com.myapp.tool.ToastUtil;

/**
 * Offers the update when the server has a newer version; otherwise routes on.
 */
class SplashCheckCallback implements ResultCallback {
    final SplashActivity activity;

    SplashCheckCallback(SplashActivity activity) {
        this.activity = activity;
    }

    public void onResult(Object result) {
        // The result is the server's version string. A null result means the check failed, and the
        // app routes on without asking.
        if (result != null && ToastUtil.isNewerVersion(ToastUtil.getAppVersion(activity), (String) result)) {
            activity.showUpdateDialog();
        } else {
            activity.jumpNext();
        }
    }
}
