/*
 * Uses the follow button's current label as the follow state: the unfollowed label starts a
 * follow, the followed label starts an unfollow, and any other text does nothing.
 */
package com.myapp.ixvara;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
  final GoodDetailActivity activity;

  FollowClickListener(GoodDetailActivity activity) {
    this.activity = activity;
  }

  // 关注会员
  public void onClick(View v) {
    String attentionText = activity.attentionButton.getText().toString();
    if ("关注".equals(attentionText)) {
      // 增加关注
      activity.toggleAttention(true);
    } else if ("已关注".equals(attentionText)) {
      // 取消关注
      activity.toggleAttention(false);
    }
  }
}
