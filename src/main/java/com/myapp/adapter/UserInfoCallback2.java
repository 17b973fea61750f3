/*
 * Saves a fetched UserInfo into the local user table and redraws the list, so the next bind finds
 * the profile; a null result changes nothing.
 */
package com.myapp.adapter;

import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.UserInfo;

class UserInfoCallback2 implements ResultCallback {
    final FindOutAdapter2 adapter;

    UserInfoCallback2(FindOutAdapter2 findOutAdapter2) {
        adapter = findOutAdapter2;
    }

    @Override
    public void onResult(Object result) {
        if (result != null) {
            UserInfo ui = (UserInfo) result;
            adapter.userInfoDao.insertOrReplace(ui);
            adapter.notifyDataSetChanged();
        }
    }
}
