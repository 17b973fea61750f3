/*
 * Comment-button handler for MyInterestAdapter rows: it re-reads the stored user id on each click,
 * shows a login toast when the id is empty, and otherwise opens the comment dialog for the
 * captured good.
 */
package com.myapp.adapter;

import android.view.View;

import com.myapp.tool.ToastUtil;
import com.ixvara.dao.InterestGood;

class CommentClickListener implements View.OnClickListener {
	final MyInterestAdapter owner;
	private final InterestGood good;

	CommentClickListener(MyInterestAdapter myInterestAdapter, InterestGood good) {
		owner = myInterestAdapter;
		this.good = good;
	}

	@Override
	public void onClick(View view) {
		String userId = owner.prefs.get("ID", new String[] {""});
		if("".equals(userId)){
			ToastUtil.show(owner.activity, "请您先登录，再添加评论", true);
		} else {
			owner.showCommentDialog(good);
		}
	}
}
