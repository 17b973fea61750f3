/*
 * Applies a first-page purchase result to PurchaseFragment. The first value is the package list,
 * the second is page info, and the third holds user records, which are saved through
 * ToastUtil.saveUserInfos with userInfoDao. A non-empty package list replaces the adapter's goods.
 * Page info goes into statsHelper and is shown as a "current/total" toast. A null first value only
 * shows a failure toast.
 */
package com.myapp.fragment;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.TripleResultCallback;

import java.util.List;

class PurchaseDataCallback implements TripleResultCallback {
    final PurchaseFragment fragment;

    PurchaseDataCallback(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result1, Object result2, Object result3) {
        if (result1 != null) {
            List packages = (List) result1;
            if (packages != null && packages.size() > 0) {
                this.fragment.adapter.clearGoods();
                this.fragment.adapter.addGoods(packages);
                this.fragment.adapter.notifyDataSetChanged();
            }
            ToastUtil.saveUserInfos(this.fragment.getActivity(), (List) result3, this.fragment.userInfoDao);
            if (result2 != null) {
                this.fragment.statsHelper = (PageInfo) result2;
                ToastUtil.showToast(this.fragment.getActivity(), this.fragment.statsHelper.getCurrentPage() + "/" + this.fragment.statsHelper.getTotalPage(), true);
            }
        } else {
            ToastUtil.showToast(this.fragment.getActivity(), "获取数据失败，请重试", true);
        }
        // Cleared on every path, and the spinner is stopped.
        this.fragment.loading = false;
        this.fragment.refreshLayout.setRefreshing(false);
    }
}
