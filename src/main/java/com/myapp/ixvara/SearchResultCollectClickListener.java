/*
 * Sends the items selected in the result adapter as one batch collect request, or asks the user to
 * pick items first.
 */
package com.myapp.ixvara;

import android.view.View;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.PackageBatchTask;
import com.ixvara.dao.Good;

import java.util.List;

class SearchResultCollectClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultCollectClickListener(final SearchResultActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        // Cleared first so items from an earlier collect are not sent again.
        activity.tempProducts.clear();
        List<Good> goods = activity.adapter.getSelectedItems();
        if (goods != null && goods.size() > 0) {
            activity.tempProducts.addAll(goods);
            if (activity.tempProducts.size() > 0) {
                // The batch task gets the copied list and userId and runs the "collectAll" action.
                PackageBatchTask task = new PackageBatchTask(activity, activity.tempProducts, activity.userId);
                task.executeCompat("collectAll");
            }
        } else {
            ToastUtil.showToast(activity, "请先选择商品，然后再收藏。", true);
        }
    }
}
