/*
 * Push registration callback that posts IxvaRaRegisterRunnable to the activity's uiHandler, so
 * logPushStatus runs on that handler's thread rather than the caller's.
 */
package com.myapp.ixvara;

import com.umeng.message.IUmengRegisterCallback;

class IxvaRaRegisterCallback implements IUmengRegisterCallback{

    final IxvaRaActivity activity;
    IxvaRaRegisterCallback(IxvaRaActivity mainActivity)
    {
        activity = mainActivity;
    }

    public void onRegistered(String s)
    {
        activity.uiHandler.post(new IxvaRaRegisterRunnable(this));
    }
}
