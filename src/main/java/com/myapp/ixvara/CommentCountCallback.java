/*
 * Fills GoodDetailActivity's reply list from a loaded list of GDReplay items, resizes the list
 * view, sets the comment-count label and keeps the paging info from the second result. A null
 * first result changes nothing.
 */
package com.myapp.ixvara;

import java.util.ArrayList;
import java.util.List;

import com.myapp.model.PageInfo;
import com.myapp.ixvara.task.ListResultCallback;
import com.ixvara.dao.GDReplay;

class CommentCountCallback implements ListResultCallback {
	final GoodDetailActivity activity;
	CommentCountCallback(GoodDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(Object result1, Object result2) {
		if(result1 != null)
		{
			@SuppressWarnings("unchecked")
			List<GDReplay> replies = (ArrayList<GDReplay>)result1;;
			if ((replies != null) && (replies.size() > 0)) {
				activity.replyAdapter.clearComments();
				activity.replyAdapter.addComments(replies);
				activity.replyAdapter.notifyDataSetChanged();

				GoodDetailActivity.setListViewHeight(activity.replyListView);
				activity.handler.sendEmptyMessageDelayed(0, 1000L);

				// With 3 replies the label reads 共有3条评论 (3 comments in total); the number is the
				// size of the list just received.
				activity.commentsCountText.setText("共有" + replies.size()
						+ "条评论");
			} else {
				activity.commentsCountText.setText("共有 0 条评论");
			}
			if(result2 != null)
			{
				activity.shareAdapter = (PageInfo)result2;
			}
		}
	}

}
