/*
 * Plays an item's downloaded voice clip: a null or empty local path, as before ToneUrlCallback
 * stores one, shows an error toast; otherwise the path goes to playRecording, so the hosting
 * activity must be an IxvaRaActivity.
 */
package com.myapp.adapter;

import android.view.View;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.IxvaRaActivity;
import com.ixvara.dao.PackageItem;

class TonePlayClickListener implements View.OnClickListener {
	final FindOutAdapter owner;
	TonePlayClickListener(FindOutAdapter adapter,PackageItem item) {
		owner = adapter;
		good = item;
	}

	private final PackageItem good;

	@Override
	public void onClick(View v) {
		String localPath = good.getToneLocalPath();
		if (localPath == null
				|| "".equals(localPath)) {
			ToastUtil.showToast(owner.activity,
					"播放失败，请联系青禾。",
					true);
		} else {
			((IxvaRaActivity) owner.activity)
					.playRecording(good.getToneLocalPath());
		}
	}

}
