/*
 * Click handler for a row's comment button that opens the comment dialog only when a user ID is
 * stored in preferences.
 */
package com.myapp.adapter;

import android.view.View;

import com.myapp.tool.ToastUtil;
import com.ixvara.dao.FindOutToday;

class CommentButtonListener implements View.OnClickListener {
    final FindOutAdapter2 adapter;
    private final FindOutToday item;

    CommentButtonListener(FindOutAdapter2 findOutAdapter2,FindOutToday item1) {
        this.adapter = findOutAdapter2;
        this.item=item1;
    }

    public void onClick(View view) {
        String userId = adapter.prefs.getString("ID", "");
        // An empty or missing "ID" preference means no one is logged in, so a login prompt is
        // shown instead.
        if ("".equals(userId)) {
            ToastUtil.show(adapter.activity, "请您先登录，再添加评论", true);
        } else {
            adapter.showCommentDialog(item);
        }
    }
}
