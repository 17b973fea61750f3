/*
 * Turns each double passed to a() into a level from 1 to 14 and sends that level as an empty
 * message to the activity's recordHandler.
 */
package com.myapp.ixvara;

import com.gauss.recorder.b;

class IxvaRaVolumeListener implements b.a_2{
    final IxvaRaActivity activity;
    IxvaRaVolumeListener(IxvaRaActivity mainActivity)
    {
        activity = mainActivity;
    }

    // maps the recorded volume to one of the volume image indexes 1..14
    public void a(double d)
    {
        // Bands are 5 wide up to 45, then 10 wide up to 75, 5 wide up to 80 and 10 wide up to 90.
        // For example, 12.5 gives 2, 45 gives 9, 50 gives 9 and 95 gives 14. Values at or below
        // 10, negatives included, give 1. NaN fails every comparison, so it sends no message at
        // all.
        if(d <= 10D)
            activity.recordHandler.sendEmptyMessage(1);
        else
        if(d > 10D && d < 15D)
            activity.recordHandler.sendEmptyMessage(2);
        else
        if(d >= 15D && d < 20D)
            activity.recordHandler.sendEmptyMessage(3);
        else
        if(d >= 20D && d < 25D)
            activity.recordHandler.sendEmptyMessage(4);
        else
        if(d >= 25D && d < 30D)
            activity.recordHandler.sendEmptyMessage(5);
        else
        if(d >= 30D && d < 35D)
            activity.recordHandler.sendEmptyMessage(6);
        else
        if(d >= 35D && d < 40D)
            activity.recordHandler.sendEmptyMessage(7);
        else
        if(d >= 40D && d < 45D)
            activity.recordHandler.sendEmptyMessage(8);
        else
        if(d >= 45D && d < 55D)
            activity.recordHandler.sendEmptyMessage(9);
        else
        if(d >= 55D && d < 65D)
            activity.recordHandler.sendEmptyMessage(10);
        else
        if(d >= 65D && d < 75D)
            activity.recordHandler.sendEmptyMessage(11);
        else
        if(d >= 75D && d < 80D)
            activity.recordHandler.sendEmptyMessage(12);
        else
        if(d >= 80D && d < 90D)
            activity.recordHandler.sendEmptyMessage(13);
        else
        if(d >= 90D)
            activity.recordHandler.sendEmptyMessage(14);
    }
}
