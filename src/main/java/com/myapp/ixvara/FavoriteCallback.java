/*
 * Applies a successful add-to-favourites result: shows the pressed collect icon, marks both the
 * model and the activity flag as collected, and reloads the detail. A false result only shows a
 * toast, and null does nothing.
 */
package com.myapp.ixvara;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;

class FavoriteCallback implements ResultCallback {
  final GoodDetailActivity activity;

  FavoriteCallback(GoodDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object favoritable) {
    if (favoritable != null) {
      if (((Boolean) favoritable).booleanValue()) {
        activity.bottomCollectButton.setBackgroundResource(R.drawable.like_count_press);
        ToastUtil.show(activity, "收藏成功！", true);
        activity.goodModel.setCollected(true);
        activity.collected = true;
        activity.loadGoodDetail();
      } else {
        ToastUtil.show(activity, "收藏失败！", true);
      }
    }

  }
}
