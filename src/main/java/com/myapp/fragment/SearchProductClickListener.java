/*
 * Starts a product search from a tapped TextView. Its text becomes the keyword, and the spinner's
 * selected type becomes the type. Both are passed as extras to SearchResultActivity.
 */
package com.myapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.myapp.sprinner.CustomerSpinner;
import com.myapp.ixvara.SearchResultActivity;

class SearchProductClickListener implements View.OnClickListener {
    final SearchProductFragment fragment;

    SearchProductClickListener(SearchProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Taps on views that are not TextViews do nothing.
        if (v instanceof TextView) {
            String keyword = ((TextView) v).getText().toString();
            this.fragment.type = CustomerSpinner.getSelectedType();
            // A null type becomes an empty string, so the "type" extra is always a non-null
            // String.
            if (this.fragment.type == null) {
                this.fragment.type = "";
            }
            Intent intent = new Intent();
            intent.setClass(this.fragment.getActivity(), SearchResultActivity.class);
            intent.putExtra("keyword", keyword);
            intent.putExtra("type", this.fragment.type);
            this.fragment.startActivity(intent);
        }
    }
}
