/*
 * Hides the guide overlay and records which tip was seen, based on the position given at
 * construction. Position 0 sets the gsm preference, 4 sets gPI, and 1 or any other value sets
 * nothing.
 */
package com.myapp.ixvara;

import android.view.View;

class IxvaRaTipClickListener implements android.view.View.OnClickListener{

    final IxvaRaActivity activity;
    private final int position;

    IxvaRaTipClickListener(IxvaRaActivity mainActivity, int i)
    {
        activity = mainActivity;
        position = i;
    }

    public void onClick(View view)
    {
        if(position == 0)
            activity.prefs.put("gsm", Boolean.valueOf(true));
        else
        if(position == 1);
        else
        if(position == 4)
            activity.prefs.put("gPI", Boolean.valueOf(true));
        // The guide layout is hidden for every position, including the ones that store no
        // preference.
        activity.guideLayout.setVisibility(View.GONE);
    }
}
