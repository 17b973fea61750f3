/*
 * Runnable posted by IxvaRaRegisterCallback that calls logPushStatus on the activity it reaches
 * through that callback.
 */
package com.myapp.ixvara;

class IxvaRaRegisterRunnable implements Runnable {

    final IxvaRaRegisterCallback callback;

    IxvaRaRegisterRunnable(IxvaRaRegisterCallback registercallback)
    {
        callback = registercallback;
    }

    public void run()
    {
        callback.activity.logPushStatus();
    }
}
