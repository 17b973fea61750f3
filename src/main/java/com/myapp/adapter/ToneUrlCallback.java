/*
 * Receives the local path of a finished tone download; a non-null, non-empty path is stored on the
 * item and the item is saved through purchaseDao, with no list redraw.
 */
package com.myapp.adapter;

import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.PackageItem;

class ToneUrlCallback implements ResultCallback {
	final FindOutAdapter owner;
	ToneUrlCallback(FindOutAdapter adapter,PackageItem item) {
		owner = adapter;
		good = item;
	}

	private final PackageItem good;

	@Override
	public void onResult(Object result) {
		if (result != null) {
			String localPath = (String) result;
			if (!"".equals(localPath)) {
				good.setToneLocalPath(localPath);
				owner.purchaseDao
						.insertOrReplace(good);
			}

		}

	}

}
