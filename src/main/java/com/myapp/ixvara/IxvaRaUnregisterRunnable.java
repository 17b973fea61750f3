/*
 * Runnable posted by IxvaRaUnregisterCallback that calls logPushStatus on the activity reached
 * through that callback.
 */
package com.myapp.ixvara;

class IxvaRaUnregisterRunnable implements Runnable{

    final IxvaRaUnregisterCallback callback;

    IxvaRaUnregisterRunnable(IxvaRaUnregisterCallback unregistercallback)
    {
        callback = unregistercallback;
    }

    public void run()
    {
        callback.activity.logPushStatus();
    }
}
