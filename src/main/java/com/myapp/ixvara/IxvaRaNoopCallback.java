/*
 * Result callback whose onResult ignores its argument, so any result passed to it has no effect.
 */
package com.myapp.ixvara;

import com.myapp.ixvara.task.ResultCallback;

class IxvaRaNoopCallback implements ResultCallback{

    final IxvaRaActivity activity;

    IxvaRaNoopCallback(IxvaRaActivity mainActivity)
    {
        activity = mainActivity;
    }

    public void onResult(Object obj)
    {
    }
}
