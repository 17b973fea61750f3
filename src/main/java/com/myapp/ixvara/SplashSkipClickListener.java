package com.myapp.ixvara;

import android.view.View;

/**
 * "Later": closes the update prompt and routes on.
 */
class SplashSkipClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashSkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Same order as on cancel: the dialog closes, then the app routes on.
        activity.updateDialog.dismiss();
        activity.jumpNext();
    }
}
