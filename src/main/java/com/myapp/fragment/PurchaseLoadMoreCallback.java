/*
 * Appends a next page of purchases to PurchaseFragment, reached through its scroll listener. A
 * non-empty package list is added to both purchases and the adapter. User records in the third
 * value are saved via ToastUtil.saveUserInfos. Page info replaces statsHelper and is shown as a
 * "current/total" toast. A null first value shows a failure toast.
 */
package com.myapp.fragment;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.TripleResultCallback;

import java.util.List;

class PurchaseLoadMoreCallback implements TripleResultCallback {
    final PurchaseScrollListener owner;

    PurchaseLoadMoreCallback(PurchaseScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result1, Object result2, Object result3) {
        if (result1 != null) {
            List packages1 = (List) result1;
            if (packages1 != null && packages1.size() > 0) {
                this.owner.fragment.purchases.addAll(packages1);
                this.owner.fragment.adapter.addGoods(packages1);
                this.owner.fragment.adapter.notifyDataSetChanged();
            }
            ToastUtil.saveUserInfos(this.owner.fragment.getActivity(), (List) result3, this.owner.fragment.userInfoDao);
            if (result2 != null) {
                this.owner.fragment.statsHelper = (PageInfo) result2;
                ToastUtil.showToast(this.owner.fragment.getActivity(), this.owner.fragment.statsHelper.getCurrentPage() + "/" + this.owner.fragment.statsHelper.getTotalPage(), true);
            }
        } else {
            ToastUtil.showToast(this.owner.fragment.getActivity(), "获取数据失败，请重试", true);
        }
        // Cleared on every path, so PurchaseScrollListener can request the next page.
        this.owner.fragment.unused = false;
    }
}
