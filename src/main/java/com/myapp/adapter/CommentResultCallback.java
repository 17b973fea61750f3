/*
 * Turns the comment task's result into a toast on the adapter's activity: one message for TRUE,
 * another for FALSE, and nothing for null.
 */
package com.myapp.adapter;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;

class CommentResultCallback implements ResultCallback {
	final CommentDialogListener parent;

	CommentResultCallback(CommentDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(Object result) {
		// The cast assumes the task delivers either a Boolean or null.
		if (result != null)
			if ((((Boolean) result).booleanValue())) {
				ToastUtil.show(this.parent.adapter.activity, "评论成功！",
						true);
			} else
				ToastUtil.show(this.parent.adapter.activity, "评论失败，请稍后再试！",
						true);
	}
}
