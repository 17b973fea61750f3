/*
 * Hides the guide overlay on tap and stores true under "gGS" so the dismissal persists.
 */
package com.myapp.ixvara;

import android.view.View;

class TipDismissListener implements View.OnClickListener {
  final GoodDetailActivity activity;

  TipDismissListener(GoodDetailActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    activity.settingsStore.putBoolean("gGS", true);
    activity.guideLayout.setVisibility(View.GONE);
  }
}
