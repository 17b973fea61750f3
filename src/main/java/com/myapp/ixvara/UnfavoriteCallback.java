/*
 * Counterpart of FavoriteCallback for removing a favourite: success restores the default icon,
 * clears both collected flags and reloads the detail. A false result shows a toast, and null does
 * nothing.
 */
package com.myapp.ixvara;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;

class UnfavoriteCallback implements ResultCallback {
  final GoodDetailActivity activity;

  UnfavoriteCallback(GoodDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object unfavorite) {
    if (unfavorite != null) {
      if (((Boolean) unfavorite).booleanValue()) {
        activity.bottomCollectButton.setBackgroundResource(R.drawable.like_count_def);
        ToastUtil.show(activity, "取消收藏成功！", true);
        activity.goodModel.setCollected(false);
        activity.collected = false;
        activity.loadGoodDetail();
      } else {
        ToastUtil.show(activity, "取消收藏失败，请稍后再试！", true);
      }
    }

  }
}
