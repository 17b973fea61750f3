/*
 * Stores a returned UserInfo in userInfoDao, replacing any row with the same key, and calls
 * showPhoneDialog when the phone field is empty.
 */
package com.myapp.ixvara;

import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.UserInfo;

class IxvaRaSaveCallback implements ResultCallback{
    final IxvaRaActivity activity;
    IxvaRaSaveCallback(IxvaRaActivity mainActivity)
    {
        activity = mainActivity;
    }

    public void onResult(Object obj)
    {
        if(obj != null)
        {
            UserInfo userinfo = (UserInfo)obj;
            activity.userInfoDao.insertOrReplace(userinfo);
            // With the literal first, a null phone does not throw; only an empty string opens the
            // dialog, a null phone does not.
            if("".equals(userinfo.getPhone()))
                activity.showPhoneDialog();
        }
    }
}
