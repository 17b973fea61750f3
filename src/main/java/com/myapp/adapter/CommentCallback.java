/*
 * Receives the result of a comment post started by CommentDialogListener2; a null result does
 * nothing, true shows a success toast, adds one to the item's comment count and redraws the
 * FindOutAdapter reached through owner.owner, and false shows a failure toast.
 */
package com.myapp.adapter;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.PackageItem;

class CommentCallback implements ResultCallback {
	final CommentDialogListener2 owner;
	CommentCallback(CommentDialogListener2 listener,PackageItem item) {
		owner = listener;
		good = item;
	}

	private final PackageItem good;
	@Override
	public void onResult(Object result) {
		if (result != null) {
			if (((Boolean) result)
					.booleanValue()) {
				ToastUtil.showToast(owner.owner.activity,
						"评论成功！", true);
				// Example: a count of 4 becomes 5, and the redraw shows 5 on the row's comment
				// button.
				int replyCount = good
						.getCommentCount();
				good.setCommentCount(replyCount + 1);
				owner.owner.notifyDataSetChanged();
			} else {
				ToastUtil.showToast(owner.owner.activity,
						"评论失败，请稍后再试！",
						true);
			}

		}
	}
}
