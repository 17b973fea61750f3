/*
 * Saves a non-empty list result into the activity's fansDao with insertOrReplaceInTx, which writes
 * all rows in one transaction and overwrites rows with matching keys. Null or empty results are
 * ignored.
 */
package com.myapp.ixvara;

import com.myapp.ixvara.task.ListResultCallback;

import java.util.ArrayList;
import java.util.List;

class IxvaRaListCallback implements ListResultCallback{
    final IxvaRaActivity activity;
    IxvaRaListCallback(IxvaRaActivity mainActivity)
    {
        activity = mainActivity;
    }
    public void onResult(Object obj, Object extra)
    {
        if(obj != null)
        {
            List list = (ArrayList)obj;
            if(list != null && list.size() > 0)
                activity.fansDao.insertOrReplaceInTx(list);
        }
    }

}
