/*
 * Completes a next-page request started by MsgBeLikeScrollListener by appending any returned
 * messages, taking the returned page info, and then clearing the fragment's unused flag.
 */
package com.myapp.fragment;

import java.util.List;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ListResultCallback;

class LoadMoreCallback implements ListResultCallback {
	
	final MsgBeLikeScrollListener listener;

	LoadMoreCallback(MsgBeLikeScrollListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(Object result, Object page) {
		if (result != null) {
			List list = (List) result;
			if (list != null && list.size() > 0) {
				listener.fragment.messages.addAll(list);
				// Rebuilds the adapter from the whole accumulated messages list, not just the new
				// page.
				listener.fragment.adapter.clear();
				listener.fragment.adapter.addLikes(listener.fragment.messages);
				listener.fragment.adapter.notifyDataSetChanged();
			}
			if (page != null) {
				listener.fragment.statsHelper = (PageInfo) page;
				ToastUtil.show(listener.fragment.getActivity(),
						listener.fragment.statsHelper.getCurrentPage() + "/"
								+ listener.fragment.statsHelper.getPageCount(),
						true);
			}
		} else {
			ToastUtil.show(listener.fragment.getActivity(),
					"获取数据失败，请重试", true);
		}
		// This runs after success and after failure, so a failed request still lets the next
		// scroll start a load.
		listener.fragment.unused = false;
	}

}
