package com.myapp.fragment;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.TripleResultCallback;

import java.util.List;

/**
 * Appends a further page of today's picks and saves the authors that came with it.
 */
class FindoutTodayLoadMoreCallback implements TripleResultCallback {
    final FindoutTodayScrollListener owner;

    FindoutTodayLoadMoreCallback(FindoutTodayScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result1, Object result2, Object result3) {
        List items = (List) result1;
        // An empty page appends nothing, and the rows already shown stay.
        if (items.size() > 0) {
            this.owner.fragment.adapter.addItems(items);
            this.owner.fragment.adapter.notifyDataSetChanged();
        }
        ToastUtil.saveUserInfos(this.owner.fragment.getActivity(), (List) result3, this.owner.fragment.userInfoDao);
        if (result2 != null) {
            // Without new page info, paging stays as it was, and the next scroll asks for the same
            // next page again.
            this.owner.fragment.paging = (PageInfo) result2;
            // Shows the page reached against the total, for example "3/5".
            ToastUtil.showToast(this.owner.fragment.getActivity(), this.owner.fragment.paging.getCurrentPage() + "/" + this.owner.fragment.paging.getTotalPage(), true);
        }
        // Cleared on both outcomes, so scrolling can load again.
        this.owner.fragment.hasLoaded = false;
    }
}
