/*
 * Replaces the FindoutAttentionFragment list with a first page after a refresh. An empty page
 * clears the adapter and items and shows the empty-state error. A non-empty page replaces both,
 * stores items through interestGoodDao and hides the error layout. A null result only shows a
 * failure toast and keeps the old list.
 */
package com.myapp.fragment;

import java.util.List;

import android.view.View;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ListResultCallback;

class FindoutAttentionRefreshCallback implements ListResultCallback {
    final FindoutAttentionFragment fragment;

    FindoutAttentionRefreshCallback(FindoutAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result, Object result2) {
        if (result != null) {
            List goods = (List) result;
            if (goods == null || goods.size() <= 0) {
                this.fragment.adapter.clear();
                this.fragment.items.clear();
                this.fragment.showEmptyError();
            } else {
                this.fragment.adapter.clear();
                this.fragment.adapter.addGoods(goods);
                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.items.clear();
                this.fragment.items.addAll(goods);
                // This stores the items list, which now holds the new goods.
                this.fragment.interestGoodDao.insertOrReplaceInTx(this.fragment.items);
                // Page info is taken only from non-empty pages, so an empty refresh keeps the
                // previous paging.
                if (result2 != null) {
                    this.fragment.paging = (PageInfo) result2;
                    ToastUtil.showToast(this.fragment.getActivity(), this.fragment.paging.getCurrentPage() + "/" + this.fragment.paging.getTotalPage(), true);
                }
                // Hides the error layout.
                this.fragment.errorLayout.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showToast(this.fragment.getActivity(), "获取数据失败，请重试", true);
        }
        // Resetting pageIndex to 0 lets the scroll listener show its end-of-list toast once more;
        // refreshing and the spinner are also cleared on every path.
        this.fragment.pageIndex = 0;
        this.fragment.refreshing = false;
        this.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
