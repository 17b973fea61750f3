/*
 * Receives the result of posting a comment; on success it raises the item's comment count by one
 * and redraws the list.
 */
package com.myapp.adapter;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.FindOutToday;

class CommentCallback2 implements ResultCallback {

    final CommentDialogClickListener parent;
    private final FindOutToday item;

    CommentCallback2(CommentDialogClickListener commentDialogClickListener, FindOutToday item) {

        parent = commentDialogClickListener;
        this.item=item;
    }

    @Override
    public void onResult(Object result) {

        if (result != null) {
            if (((Boolean) result).booleanValue()) {
                ToastUtil.show(parent.adapter.activity, "评论成功！", true);
                // status holds the comment count that onBindViewHolder shows: 0 shows "评论", and
                // after this increment the button reads "1".
                Integer count = item.getStatus();
                count++;
                item.setStatus(count);
                parent.adapter.notifyDataSetChanged();

            } else {
                ToastUtil.show(parent.adapter.activity, "评论失败，请稍后再试！", true);
            }
        }
    }
}
