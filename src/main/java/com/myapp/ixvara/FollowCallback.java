/*
 * After a successful follow request, saves the followed member locally as a Fans row built from
 * the goods model. It then switches the button to the followed label, which FollowClickListener
 * reads to choose the next action.
 */
package com.myapp.ixvara;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.Fans;

class FollowCallback implements ResultCallback {
  final GoodDetailActivity activity;
  private final String userId;

  FollowCallback(GoodDetailActivity activity, String userId) {
    this.activity = activity;
    this.userId = userId;
  }

  @Override
  public void onResult(Object followable) {
    if (followable != null) {
      if (((Boolean) followable).booleanValue()) {
        ToastUtil.show(activity, "关注成功！", true);
        // 保存到本地
        Fans attentionModel = new Fans();
        // Long.parseLong throws NumberFormatException if userId is not a decimal number.
        attentionModel.setId(Long.parseLong(userId));
        attentionModel.setRemark(activity.userId);
        attentionModel.setCity(activity.goodModel.getCity());
        attentionModel.setNickname(activity.goodModel.getNickname());
        attentionModel.setGender(activity.goodModel.getGender());
        attentionModel.setAvatarUrl(activity.goodModel.getAvatarUrl());
        attentionModel.setSignature("9006");
        // insertOrReplace overwrites any row with the same id, so following twice keeps one
        // record.
        activity.fansModelDao.insertOrReplace(attentionModel);
        activity.attentionButton.setText("已关注");
      } else {
        ToastUtil.show(activity, "关注失败！", true);
      }
    }
  }
}
