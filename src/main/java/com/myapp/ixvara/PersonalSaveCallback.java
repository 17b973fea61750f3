/*
 * Passes a non-null UserInfo result to the personal fragment's showUserInfo; a null result leaves
 * the shown profile unchanged.
 */
package com.myapp.ixvara;

import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.UserInfo;

class PersonalSaveCallback implements ResultCallback{
    final IxvaRaPersonalFragment fragment;
    PersonalSaveCallback(IxvaRaPersonalFragment personalFragment)
    {
        fragment = personalFragment;
    }

    public void onResult(Object obj)
    {
        if(obj != null)
        {
            UserInfo userinfo = (UserInfo)obj;
            fragment.showUserInfo(userinfo);
        }
    }
}
