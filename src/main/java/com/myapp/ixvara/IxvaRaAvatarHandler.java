package com.myapp.ixvara;

import android.os.Handler;
import android.os.Message;

class IxvaRaAvatarHandler extends Handler {
    final IxvaRaActivity activity;
    IxvaRaAvatarHandler(IxvaRaActivity mainActivity)
    {
        activity = mainActivity;
    }

    public void handleMessage(Message message)
    {
        // message.what is used directly as the array index, so every code sent must be a valid
        // index into volumeDrawables.
        activity.volumeImage.setImageDrawable(activity.volumeDrawables[message.what]);
    }
}
