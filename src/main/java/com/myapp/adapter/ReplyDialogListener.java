/*
 * Dialog-button handler that posts the typed reply through CommentPostTask with the good ID and
 * the replied-to item's ID, then closes the dialog. ReplyResultCallback gets that same item so it
 * can update it on success.
 */
package com.myapp.adapter;

import android.content.DialogInterface;
import android.widget.EditText;

import com.myapp.ixvara.task.CommentPostTask;
import com.ixvara.dao.FindOutToday;

class ReplyDialogListener implements DialogInterface.OnClickListener {
	final MyInterestAdapter adapter;

	private final String goodId;
	private final FindOutToday reply;
	private final EditText replyEdit;

	ReplyDialogListener(MyInterestAdapter adapter, String goodId,
			FindOutToday reply, EditText replyEdit) {
		this.adapter = adapter;
		this.goodId = goodId;
		this.reply = reply;
		this.replyEdit = replyEdit;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Unlike the comment dialog, empty text is not rejected here and is posted as is.
		new CommentPostTask(this.adapter.activity, this.goodId, this.reply
				.getId().toString(), this.replyEdit.getText().toString(), "",
				new ReplyResultCallback(this, this.reply)).execute();
		if (dialog != null)
			dialog.dismiss();
	}
}
