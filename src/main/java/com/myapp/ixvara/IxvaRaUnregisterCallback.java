/*
 * Push unregistration callback that posts IxvaRaUnregisterRunnable to the activity's uiHandler, so
 * logPushStatus runs on that handler's thread rather than the caller's.
 */
package com.myapp.ixvara;

import com.umeng.message.IUmengUnregisterCallback;

class IxvaRaUnregisterCallback implements IUmengUnregisterCallback{
    final IxvaRaActivity activity;
    IxvaRaUnregisterCallback(IxvaRaActivity mainActivity)
    {
        activity = mainActivity;
    }

    public void onUnregistered(String s)
    {
        activity.uiHandler.post(new IxvaRaUnregisterRunnable(this));
    }
}
