package com.myapp.fragment;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.TripleResultCallback;

import java.util.List;

/**
 * Replaces today's picks with the first page and saves the authors that came with it.
 */
class FindoutTodayLoadCallback implements TripleResultCallback {
    final FindoutTodayFragment fragment;

    FindoutTodayLoadCallback(FindoutTodayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result1, Object result2, Object result3) {
        // result1 holds the picks (empty on failure), result2 the page info and result3 the authors.
        List items = (List) result1;
        // An empty page keeps the rows already shown.
        if (items.size() > 0) {
            this.fragment.adapter.clearItems();
            this.fragment.adapter.addItems(items);
            this.fragment.adapter.notifyDataSetChanged();
        }
        // The authors are saved even when the page came back empty.
        ToastUtil.saveUserInfos(this.fragment.getActivity(), (List) result3, this.fragment.userInfoDao);
        if (result2 != null) {
            this.fragment.paging = (PageInfo) result2;
            // Shows the page reached against the total, for example "2/5".
            ToastUtil.showToast(this.fragment.getActivity(), this.fragment.paging.getCurrentPage() + "/" + this.fragment.paging.getTotalPage(), true);
        }
        // Cleared on both outcomes, or every later refresh would only show the busy toast.
        this.fragment.refreshing = false;
        this.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
