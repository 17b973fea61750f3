/*
 * Handler that reloads the classify fragment from page 1 when it gets a message whose what is 0.
 * Every other message code is ignored.
 */
package com.myapp.ixvara;

import android.os.Handler;
import android.os.Message;

class ClassifyHandler extends Handler{
    final IxvaRaClassifyFragment fragment;

    ClassifyHandler(IxvaRaClassifyFragment classifyFragment)
    {
        fragment = classifyFragment;
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 0:
            fragment.loadPage(1);
            break;
        }
    }
}
