package com.myapp.fragment;

import android.view.View;

import com.myapp.adapter.FindOutAdapter2;

/**
 * Item taps in today's picks are accepted but do nothing; the adapter opens the detail itself.
 */
class FindoutTodayItemClickListener implements FindOutAdapter2.OnItemClickListener {
    final FindoutTodayFragment fragment;

    FindoutTodayItemClickListener(FindoutTodayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
    }
}
