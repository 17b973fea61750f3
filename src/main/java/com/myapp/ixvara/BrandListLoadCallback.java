package com.myapp.ixvara;

import android.view.View;
import android.widget.BaseAdapter;

import com.ixvara.dao.BrandModel;
import com.myapp.ixvara.task.ResultCallback;

import java.util.List;

/**
 * Builds the A-Z index from the loaded brands: letter headers with their brands, and the position
 * of each header for the letter bar. No brands shows the empty view.
 */
class BrandListLoadCallback implements ResultCallback {
    final BrandActivity activity;

    BrandListLoadCallback(BrandActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result) {
        // A failed or empty load keeps the previous list and only shows the empty view.
        if (result == null || ((List<BrandModel>) result).isEmpty()) {
            activity.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // Replaced rather than appended, so a reload doesn't duplicate brands.
        activity.allBrands.clear();
        activity.allBrands.addAll((List<BrandModel>) result);
        // displayBrands must be rebuilt before the header positions are read from it.
        activity.filterByLetters(activity.buildIndex(activity.allBrands));
        activity.indexMap.clear();
        for (int i = 0; i < activity.displayBrands.size(); i++) {
            String name = activity.displayBrands.get(i).getName();
            // Headers are told apart from brands only by a one-character name.
            if (name.length() == 1) {
                activity.indexMap.put(name, i);
            }
        }
        ((BaseAdapter) activity.listView.getAdapter()).notifyDataSetChanged();
    }
}
