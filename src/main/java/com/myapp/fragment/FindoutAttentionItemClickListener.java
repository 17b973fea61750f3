/*
 * Item-click listener for the MyInterestAdapter list in FindoutAttentionFragment; onItemClick has
 * no statements, so a click leaves the fragment unchanged.
 */
package com.myapp.fragment;

import android.view.View;

import com.myapp.adapter.MyInterestAdapter;

class FindoutAttentionItemClickListener implements MyInterestAdapter.OnItemClickListener {
    final FindoutAttentionFragment fragment;

    FindoutAttentionItemClickListener(FindoutAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
    }
}
