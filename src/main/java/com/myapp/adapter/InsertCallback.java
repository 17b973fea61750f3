/*
 * Callback that, on a non-null result, casts it to UserInfo, saves it through the adapter's
 * userInfoDao with insert-or-replace, and redraws the adapter's rows.
 */
package com.myapp.adapter;

import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.UserInfo;

class InsertCallback implements ResultCallback {
	final MyInterestAdapter adapter;

	InsertCallback(MyInterestAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			UserInfo userInfo = ((UserInfo) result);
			this.adapter.userInfoDao.insertOrReplace(userInfo);
			this.adapter.notifyDataSetChanged();
		}
	}
}
