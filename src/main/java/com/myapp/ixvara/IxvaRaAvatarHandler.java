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
        // message.what is the volume level 1..14, shown by the level's image in volumeDrawables.
        activity.volumeImage.setImageDrawable(activity.volumeDrawables[message.what - 1]);
    }
}
