/*
 * Turns a tap on a label TextView into a label search. The label text is stored under "label" in
 * searchHistory and in AppApplication.appToken. IxvaRaActivity is then started with searchLabel
 * set to true and a fixed flags value, and the current activity is finished.
 */
package com.myapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.myapp.ixvara.IxvaRaActivity;
import com.myapp.weimilan.application.AppApplication;

class SearchLabelClickListener implements View.OnClickListener {
    final SearchLabelFragment fragment;

    SearchLabelClickListener(SearchLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Taps on views that are not TextViews do nothing.
        if (v instanceof TextView) {
            String label = ((TextView) v).getText().toString();
            Intent intent = new Intent();
            this.fragment.searchHistory.put("label", label);
            AppApplication.appToken = label;
            intent.putExtra("searchLabel", true);
            intent.setFlags(67108864);
            intent.setClass(this.fragment.getActivity(), IxvaRaActivity.class);
            this.fragment.getActivity().startActivity(intent);
            this.fragment.getActivity().finish();
        }
    }
}
