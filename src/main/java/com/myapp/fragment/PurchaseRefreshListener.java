/*
 * On pull-to-refresh, calls loadPurchases on PurchaseFragment to fetch the purchase list again.
 */
package com.myapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class PurchaseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PurchaseFragment fragment;

    PurchaseRefreshListener(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadPurchases();
    }
}
