/*
 * Shared click handler whose behaviour depends on the action code given at construction. Code 2
 * submits the upload fragment when its view is visible, -1 opens EditMyProfileActivity, and any
 * other code does nothing.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.view.View;

class IxvaRaButtonClickListener implements android.view.View.OnClickListener{
    final IxvaRaActivity activity;
    private final int action;

    IxvaRaButtonClickListener(IxvaRaActivity mainActivity, int i)
    {
        activity = mainActivity;
        action = i;
    }

    public void onClick(View view)
    {
        if(action == 2)
        {
            // view.VISIBLE is the static View.VISIBLE constant reached through an instance, so
            // this tests the fragment's own view visibility.
            if(activity.uploadFragment != null && activity.uploadFragment.getView().getVisibility() == view.VISIBLE)
                activity.uploadFragment.submitUpload();
        } else
        if(action == -1)
        {
            Intent intent = new Intent(activity, EditMyProfileActivity.class);
            activity.startActivity(intent);
        }
    }
}
