/*
 * Stand-in for the Umeng push SDK's message service base class (the push service cannot be had):
 * the push SDK starts the service that the app set with PushAgent.setPushIntentServiceClass, with
 * the message's JSON body (title, text, url) as the extra MESSAGE_BODY; each such intent is handed
 * to onMessage on the service's worker thread.
 */
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengBaseIntentService extends IntentService {

    public static final String MESSAGE_BODY = "body";

    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    protected abstract void onMessage(Context context, Intent intent);

    @Override
    protected void onHandleIntent(Intent intent) {
        onMessage(this, intent);
    }
}
