package com.myapp.ixvara;

import android.view.View;
import android.widget.Toast;

import com.myapp.bean.PACKAGE;
import com.myapp.ixvara.task.PackageLikeTask;

// 如果没有选择商品，就展示提示信息
class MyCollectEmptyToastListener implements View.OnClickListener {
	final MyCollectActivity activity;

	MyCollectEmptyToastListener(MyCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Warns while nothing is chosen; otherwise the chosen products leave the collection and the
		// grid loads again.
		if (activity.checkedPositions.size() <= 0) {
			Toast.makeText(activity, "请先选择商品。", 500).show();
		} else {
			for (Integer position : activity.checkedPositions.keySet()) {
				PACKAGE pack = (PACKAGE) activity.adapter.getItem(position);
				new PackageLikeTask(activity, false, pack.getID(), activity.userId, null).execute();
			}
			activity.pageGridView.refresh();
		}
	}
}
