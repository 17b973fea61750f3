/*
 * Refreshes GoodDetailActivity's list of users who liked the item from a loaded GoodBelike list,
 * marks the like button as pressed when the current user is in it, and keeps the paging info from
 * the second result. A null first result leaves everything unchanged; an empty list clears the
 * adapter.
 */
package com.myapp.ixvara;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.myapp.model.PageInfo;
import com.myapp.ixvara.task.ListResultCallback;
import com.ixvara.dao.GoodBelike;

class CommentListCallback implements ListResultCallback {

	final GoodDetailActivity activity;
	CommentListCallback(GoodDetailActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onResult(Object result1, Object result2)
	{
		if(result1 != null)
		{
			@SuppressWarnings("unchecked")
			List<GoodBelike> goodsComments = (ArrayList<GoodBelike>)result1;;
			if ((goodsComments != null) && (goodsComments.size() > 0))
			{
				activity.likeUserAdapter.clearItems();

				activity.likeUserAdapter.addItems(goodsComments);
				activity.likeUserAdapter.notifyDataSetChanged();
				Iterator<GoodBelike> localIterator2 = goodsComments
						.iterator();
				while (localIterator2.hasNext())
				{
					GoodBelike localGoodBelike2 = (GoodBelike)localIterator2
							.next();
					// The current user is among the likers: mark the like button as pressed
					if (activity.userId.equals(
							localGoodBelike2.getId().toString()))
					{
						activity.bottomCollectButton
								.setBackgroundResource(R.drawable.like_count_press);

						// This loop never sets collected back to false, so a user missing from a
						// later list keeps an earlier true value.
						activity.collected = true;
					}
				}
			}
			else
			{
				activity.likeUserAdapter.clearItems();
				activity.likeUserAdapter.notifyDataSetChanged();
			}
			
			if(result2 != null)
			{
				activity.collectAdapter = (PageInfo)result2;
			}
		}
	}

}
