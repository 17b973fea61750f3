/*
 * Result callback for SearchLabelFragment whose onResult ignores the value it receives.
 */
package com.myapp.fragment;

import com.myapp.ixvara.task.ResultCallback;

class SearchLabelEmptyCallback implements ResultCallback {
    final SearchLabelFragment fragment;

    SearchLabelEmptyCallback(SearchLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
    }
}
