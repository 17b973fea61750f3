/*
 * Handles a tap on a row of the brand index by opening BrandListActivity for that brand, passing
 * its ID as text under "ID" and its name under "BRAND".
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixvara.dao.BrandModel;

/**
 * Opens the products of the tapped brand; BrandListActivity reads the ID as a String.
 */
class BrandItemClickListener implements AdapterView.OnItemClickListener {
    final BrandActivity activity;

    BrandItemClickListener(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes displayBrands, not allBrands, so it must match the list the adapter
        // is showing.
        BrandModel brand = activity.displayBrands.get(position);
        Intent intent = new Intent(activity, BrandListActivity.class);
        intent.putExtra("ID", String.valueOf(brand.getId()));
        intent.putExtra("BRAND", brand.getName());
        activity.startActivity(intent);
    }
}
