/*
 * Pages the upload list while scrolling. When the last row is visible, it either loads the next
 * page or, on the final page, shows a no-more-items toast once.
 */
package com.myapp.ixvara;

import android.support.v7.widget.RecyclerView;

import com.myapp.tool.ToastUtil;

class MyUploadScrollListener extends RecyclerView.OnScrollListener {
	final MyUploadActivity activity;

	MyUploadScrollListener(MyUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		// isLoading is set before loadMore and cleared by the more-callback, so repeated scroll
		// events don't start duplicate loads.
		if (activity.isLoading) {
			return;
		}

		int pos = activity.layoutManager.findLastVisibleItemPosition();
		if (pos == activity.adapter.getItemCount() - 1) {
			// 说明到底了。
			if (activity.pagination.getCurrentPage() == activity.pagination.getTotalPages()) {
				// pageIndex serves as a once-only flag: it becomes 1 after the toast, and stays so
				// until refresh sets it back to 0.
				if (activity.pageIndex == 0) {
					activity.pageIndex = 1;
					// 消息提示：没有更多商品啦！
					ToastUtil.show(activity, "没有更多的精选商品啦！", true);
				}
			} else {
				activity.isLoading = true;
				activity.loadMore(activity.pagination.getNextPage());
			}
		}
	}
}
