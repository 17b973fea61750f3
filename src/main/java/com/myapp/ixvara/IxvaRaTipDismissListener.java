/*
 * Click handler that stores true under the gsP preference, then removes the guide view from the
 * window manager when guideView is not null.
 */
package com.myapp.ixvara;

import android.view.View;

class IxvaRaTipDismissListener implements android.view.View.OnClickListener{

    final IxvaRaActivity activity;

    IxvaRaTipDismissListener(IxvaRaActivity mainActivity)
    {
        activity = mainActivity;
    }

    public void onClick(View view)
    {
        activity.prefs.put("gsP", Boolean.valueOf(true));
        if(activity.guideView != null)
            activity.windowManager.removeView(activity.guideView);
    }
}
