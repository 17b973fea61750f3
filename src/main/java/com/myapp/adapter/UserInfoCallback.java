/*
 * Stores a fetched UserInfo in the local user table and redraws the whole list, so bindGood finds
 * the profile it asked for; null results are ignored.
 */
package com.myapp.adapter;

import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.UserInfo;

class UserInfoCallback implements ResultCallback {
	final FindOutAdapter owner;
	UserInfoCallback(FindOutAdapter adapter) {
		owner = adapter;
		
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			UserInfo info = (UserInfo) result;
			owner.userInfoDao
					.insertOrReplace(info);
			owner.notifyDataSetChanged();
		}
	}
}
