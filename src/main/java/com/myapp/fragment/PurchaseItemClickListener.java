package com.myapp.fragment;

import android.view.View;

import com.myapp.adapter.FindOutAdapter;

/**
 * Item-click listener for the FindOutAdapter list in PurchaseFragment; onItemClick has no
 * statements, so a click leaves the fragment unchanged.
 */
class PurchaseItemClickListener implements FindOutAdapter.OnItemClickListener {
    final PurchaseFragment fragment;

    PurchaseItemClickListener(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
    }
}
