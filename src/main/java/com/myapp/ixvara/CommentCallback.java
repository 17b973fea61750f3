/*
 * Handles the result of publishing a comment: success resets the reply state, clears the input and
 * reloads the comments; a null or false result shows the failure toast.
 */
package com.myapp.ixvara;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;

class CommentCallback implements ResultCallback {
  final GoodDetailActivity activity;

  CommentCallback(GoodDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object publishComment) {
    if (publishComment != null) {
      if (((Boolean) publishComment).booleanValue()) {
        ToastUtil.show(activity, "评论成功！", true);
        // replyTarget and the hint are reset together so the input returns to its default state.
        activity.replyTarget = "";
        activity.commentInput.setText("");
        activity.commentInput.setHint("添加一条评论");
        activity.hideSoftInput();
        activity.loadComments(); // 重新加载评论数据
      } else {
        ToastUtil.show(activity, "评论失败！", true);
      }
    } else {
      ToastUtil.show(activity, "评论失败！", true);
    }

  }
}
