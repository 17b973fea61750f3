/*
 * Handles the image picker's messages: code 0, sent when a tap would pass the nine-image limit,
 * shows a toast saying at most 9 images may be chosen, and other codes are ignored.
 */
package com.myapp.ixvara;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ImageGridHandler extends Handler
{
	   final ImageGridActivity activity;
	   ImageGridHandler(ImageGridActivity activity)
	    {
	        this.activity = activity;
	    }
    @Override
    public void handleMessage(Message paramMessage)
    {
        switch (paramMessage.what)
        {
        default:
        	break;
        case 0:
        	Toast.makeText(activity, "最多选择9张图片", 400).show();
        	break;
        }
    }
}
