/*
 * Handles the comment dialog's "发表" button: a non-empty trimmed comment is sent by a
 * CommentPostTask whose CommentCallback2 updates the item's count, and blank input only shows a
 * toast.
 */
package com.myapp.adapter;

import android.content.DialogInterface;
import android.widget.EditText;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.CommentPostTask;
import com.ixvara.dao.FindOutToday;

class CommentDialogClickListener implements
        android.content.DialogInterface.OnClickListener {
    private final EditText input;
    private final FindOutToday item;

    CommentDialogClickListener(FindOutAdapter2 findOutAdapter2, EditText inputtext, FindOutToday item) {
        input = inputtext;
        adapter = findOutAdapter2;
        this.item=item;

    }

    /**
     * CommentCallback2 reads this through parent.adapter to reach the activity and refresh the
     * list.
     */
    final FindOutAdapter2 adapter;

    public void onClick(DialogInterface dialog, int which) {
        String content = input.getText().toString().trim();
        // Trimming first makes whitespace-only input, such as "   ", count as empty.
        if (content.length() > 0) {

            CommentPostTask postTask = new CommentPostTask(adapter.activity,
                    adapter.userId, item.getId().toString(), content, "",
                    new CommentCallback2(this, item));
            postTask.execute();

            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            ToastUtil.show(adapter.activity, "亲～不能填写空评论哦！", true);

        }
    }
}
