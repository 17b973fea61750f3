/*
 * Appends a next page of goods to FindoutAttentionFragment, reached through its scroll listener. A
 * non-empty page is added both to the fragment's items and to the adapter. The whole items list is
 * then written through interestGoodDao in one insertOrReplaceInTx call. Page info replaces paging
 * and is shown as a toast such as "2/5". A null result shows a failure toast instead.
 */
package com.myapp.fragment;

import java.util.List;

import android.view.View;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ListResultCallback;

class FindoutAttentionLoadMoreCallback implements ListResultCallback {
    final FindoutAttentionScrollListener owner;

    FindoutAttentionLoadMoreCallback(FindoutAttentionScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result, Object result2) {
        if (result != null) {
            List goods = (List) result;
            // An empty page leaves the list, the stored goods and the error layout untouched.
            if (goods != null && goods.size() > 0) {
                this.owner.fragment.items.addAll(goods);
                this.owner.fragment.adapter.addGoods(goods);
                this.owner.fragment.adapter.notifyDataSetChanged();
                this.owner.fragment.interestGoodDao.insertOrReplaceInTx(this.owner.fragment.items);
                // Hides the error layout once data exists.
                this.owner.fragment.errorLayout.setVisibility(View.GONE);
            }
            if (result2 != null) {
                this.owner.fragment.paging = (PageInfo) result2;
                ToastUtil.showToast(this.owner.fragment.getActivity(), this.owner.fragment.paging.getCurrentPage() + "/" + this.owner.fragment.paging.getTotalPage(), true);
            }
        } else {
            ToastUtil.showToast(this.owner.fragment.getActivity(), "获取数据失败，请重试", true);
        }
        // Cleared on every path, so the scroll listener can start the next request.
        this.owner.fragment.hasLoaded = false;
    }
}
