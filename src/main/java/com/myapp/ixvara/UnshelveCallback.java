/*
 * Reports the result of taking the goods off the shelves: success also hides offShelvesText, a
 * false result only shows a toast, and null does nothing.
 */
package com.myapp.ixvara;

import android.view.View;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;

class UnshelveCallback implements ResultCallback {
  final GoodDetailActivity activity;

  UnshelveCallback(GoodDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object result) {
    if (result != null) {
      if (((Boolean) result).booleanValue()) {
        ToastUtil.show(activity, "亲，您的商品下架成功。", true);
        activity.offShelvesText.setVisibility(View.GONE);
      } else {
        ToastUtil.show(activity, "抱歉，您的商品下架失败，若有疑问，请联系客服。", true);
      }
    }

  }
}
