/*
 * Gates commenting on login: an empty stored "ID" preference shows a toast asking the user to log
 * in first, otherwise FindOutAdapter opens its comment dialog for this item.
 */
package com.myapp.adapter;

import android.view.View;

import com.myapp.tool.ToastUtil;
import com.ixvara.dao.PackageItem;

class CommentClickListener2 implements View.OnClickListener {
	final FindOutAdapter owner;
	CommentClickListener2(FindOutAdapter adapter,PackageItem item) {
		owner = adapter;
		good = item;
	}

	private final PackageItem good;

	@Override
	public void onClick(View v) {
		String uid = owner.preferences.getString("ID","");
		if("".equals(uid)){
			ToastUtil.showToast(owner.activity, "请您先登录，再添加评论", true);
		}else{
			owner.showCommentDialog(good);
		}
	}

}
