/*
 * Click handler that ends its BlacklistActivity through finish() whenever the attached view is
 * tapped.
 */
package com.myapp.ixvara;

import android.view.View;

class BlacklistBackListener implements android.view.View.OnClickListener {
    final BlacklistActivity activity;
    BlacklistBackListener(BlacklistActivity blacklistactivity)
    {
        activity = blacklistactivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
