/*
 * Handles the comment dialog's button: the typed text is trimmed, an empty comment is refused with
 * a toast, and any other text starts a CommentPostTask for the item's id whose CommentCallback
 * updates the row when the result arrives.
 */
package com.myapp.adapter;

import android.content.DialogInterface;
import android.widget.EditText;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.CommentPostTask;
import com.ixvara.dao.PackageItem;

class CommentDialogListener2 implements DialogInterface.OnClickListener {
	final FindOutAdapter owner;
	
	CommentDialogListener2(FindOutAdapter adapter,EditText inputView,PackageItem item) {
		owner = adapter;
		input = inputView;
		good = item;
	}

	private final EditText input;
	private final PackageItem good;
	@Override
	public void onClick(DialogInterface dialog, int id) {
		String content = input.getText()
				.toString().trim();
		// Example: input of two spaces trims to length 0 and takes the toast branch, so nothing is
		// posted.
		if (content.length() <= 0) {
			ToastUtil.showToast(owner.activity,
					"亲～不能填写空评论哦！",
					true);
		} else {
			new CommentPostTask(owner.activity,
					owner.userId, good
							.getId()
							.toString(),
					content, "", new CommentCallback(this, good))
					.execute();

			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}
}
