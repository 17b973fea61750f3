/*
 * Logs the horizontal and vertical offset of each scroll under the VRefresh tag; otherwise both
 * overrides only call the default RecyclerView.OnScrollListener behavior.
 */
package com.myapp.view;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

class ScrollLogListener extends RecyclerView.OnScrollListener {
  final VRefresh refresh;

  ScrollLogListener(VRefresh paramVRefresh) {
    this.refresh = paramVRefresh;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    Log.d("VRefresh", "dx=" + dx + "---dy=" + dy);
  }
}
