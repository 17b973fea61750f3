package com.myapp.ixvara;

import android.view.View;
import android.widget.Toast;

// 如果没有选择商品，就展示提示信息
class MyCollectEmptyToastListener implements View.OnClickListener {
	final MyCollectActivity activity;

	MyCollectEmptyToastListener(MyCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only warns; when positions are selected this listener does nothing and another handler
		// must act.
		if (activity.checkedPositions.size() <= 0) {
			Toast.makeText(activity, "请先选择商品。", 500).show();
		}
	}
}
