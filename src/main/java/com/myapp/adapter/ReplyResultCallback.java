/*
 * Reports the reply task's Boolean result with a toast. On success it also sets the replied-to
 * item's status to 1 and redraws the adapter.
 */
package com.myapp.adapter;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.FindOutToday;

class ReplyResultCallback implements ResultCallback {
	final ReplyDialogListener parent;

	private final FindOutToday reply;

	ReplyResultCallback(ReplyDialogListener parent, FindOutToday reply) {
		this.parent = parent;
		this.reply = reply;
	}

	@Override
	public void onResult(Object result) {
		if (result != null)
			if ((((Boolean) result).booleanValue())) {
				ToastUtil.show(this.parent.adapter.activity, "评论成功！",
						true);
				this.reply.getStatus().intValue();
				// The item is changed in place, so the next bind shows the new status without any
				// reload.
				this.reply.setStatus(Integer.valueOf(1));
				this.parent.adapter.notifyDataSetChanged();
			} else
				ToastUtil.show(this.parent.adapter.activity, "评论失败，请稍后再试！",
						true);
	}
}
