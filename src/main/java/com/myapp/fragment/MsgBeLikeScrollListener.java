/*
 * Pages MsgBeLikeFragment. When a scroll shows the last adapter item and the unused flag is false,
 * it asks PackageListTask3 for the next page, and LoadMoreCallback appends the results.
 */
package com.myapp.fragment;

import android.support.v7.widget.RecyclerView;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.PackageListTask3;

class MsgBeLikeScrollListener extends RecyclerView.OnScrollListener {
	
	final MsgBeLikeFragment fragment;

	MsgBeLikeScrollListener(MsgBeLikeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx,
			int dy) {
		super.onScrolled(recyclerView, dx, dy);

		// load the next page once the last item is visible
		if (fragment.unused == false) {
			if (fragment.layoutManager.findLastVisibleItemPosition() == fragment.adapter
					.getItemCount() - 1) {
				// The flag is set before the request so that repeated onScrolled calls, while the
				// last item stays visible, start no second load; LoadMoreCallback clears it.
				fragment.unused = true;
				ToastUtil.log("loadmore==========");
				// When the current page equals the page count, no task starts and the flag is left
				// set.
				if (fragment.statsHelper.getCurrentPage() != fragment.statsHelper
						.getPageCount()) {
					
					new PackageListTask3(fragment.getActivity(),
							String.valueOf(fragment.statsHelper.getNextPage()), fragment.userId, new LoadMoreCallback(this))
							.execute();
				}

			}
		}
	}

}
