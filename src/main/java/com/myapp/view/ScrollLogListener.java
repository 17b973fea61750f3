package com.myapp.view;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * Only logs scroll deltas; it never changes VRefresh.
 */
class ScrollLogListener extends RecyclerView.j {
  final VRefresh refresh;

  ScrollLogListener(VRefresh paramVRefresh) {
    this.refresh = paramVRefresh;
  }

  @Override
  public void a(RecyclerView recyclerView, int newState) {
    super.a(recyclerView, newState);
  }

  @Override
  public void a(RecyclerView recyclerView, int dx, int dy) {
    super.a(recyclerView, dx, dy);
    Log.d("VRefresh", "dx=" + dx + "---dy=" + dy);
  }
}
