/*
 * Gson type token for ManyDetail, holding a reference to the DownloadTask that creates it.
 */
package com.myapp.ixvara;

import com.google.gson.reflect.TypeToken;
import com.myapp.bean.ManyDetail;

class TimeDetailTypeToken2 extends TypeToken<ManyDetail>{
    final TimeActivity.DownloadTask task;
    TimeDetailTypeToken2(TimeActivity.DownloadTask downloadtask)
    {
        task = downloadtask;
    }
}
