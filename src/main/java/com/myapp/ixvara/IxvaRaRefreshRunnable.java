/*
 * Runnable that refreshes IxvaRaActivity by requesting the unread count and then reloading the
 * user profile, in that order.
 */
package com.myapp.ixvara;

class IxvaRaRefreshRunnable implements Runnable{
    final IxvaRaActivity activity;
    IxvaRaRefreshRunnable(IxvaRaActivity mainActivity)
    {
        activity = mainActivity;
    }

    public void run()
    {
        activity.requestUnreadCount();
        activity.loadUserProfile();
    }
}
