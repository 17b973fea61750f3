/*
 * Button handler for a comment dialog. On empty input it shows a toast and leaves the dialog open.
 * Otherwise it starts a CommentPostTask with the adapter's user ID, the good's ID and the typed
 * text, then closes the dialog. CommentResultCallback reports the outcome.
 */
package com.myapp.adapter;

import android.content.DialogInterface;
import android.widget.EditText;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.CommentPostTask;
import com.ixvara.dao.InterestGood;

class CommentDialogListener implements DialogInterface.OnClickListener {
	final MyInterestAdapter adapter;

	private final EditText commentEdit;
	private final InterestGood good;

	CommentDialogListener(MyInterestAdapter adapter, EditText commentEdit,
			InterestGood good) {
		this.adapter = adapter;
		this.commentEdit = commentEdit;
		this.good = good;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the length is checked, so text made of spaces counts as non-empty and is posted.
		if (this.commentEdit.getText().toString().length() <= 0)
			ToastUtil.show(this.adapter.activity, "亲～不能填写空评论哦！", true);
		else {
			new CommentPostTask(this.adapter.activity, this.adapter.userId,
					this.good.getId().toString(), this.commentEdit
							.getText().toString(), "", new CommentResultCallback(
							this)).execute();
			if (dialog != null)
				dialog.dismiss();
		}
	}
}
