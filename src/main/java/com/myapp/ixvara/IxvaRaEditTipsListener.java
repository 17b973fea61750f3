/*
 * Opens EditMyProfileActivity with the boolean extra editTips set to true, first dismissing the
 * activity's input dialog if it is showing.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.view.View;

class IxvaRaEditTipsListener implements android.view.View.OnClickListener{
    final IxvaRaActivity activity;
    IxvaRaEditTipsListener(IxvaRaActivity mainActivity)
    {
        activity = mainActivity;
    }

    public void onClick(View view)
    {
        // The dialog is closed before the new screen starts, so it is not left showing over the
        // activity behind it.
        if(activity.inputDialog.isShowing())
            activity.inputDialog.dismiss();
        Intent intent = new Intent(activity, EditMyProfileActivity.class);
        intent.putExtra("editTips", true);
        activity.startActivity(intent);
    }
}
