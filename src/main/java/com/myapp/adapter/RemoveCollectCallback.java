/*
 * Handles the result of the unlike request from toggleLike: on success it resets the like flag to
 * "0", redraws the list and removes the local collect row keyed by the item ID.
 */
package com.myapp.adapter;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.FindOutToday;

class RemoveCollectCallback implements ResultCallback {

    final FindOutAdapter2 adapter;
    private final FindOutToday item;

    RemoveCollectCallback(FindOutAdapter2 findOutAdapter2, FindOutToday item) {
        this.adapter = findOutAdapter2;
        this.item = item;
    }

    @Override
    public void onResult(Object result) {
        if (result != null) {
            if (((Boolean) result).booleanValue()) {
                ToastUtil.show(adapter.activity, "取消收藏成功！", true);
                item.setPhone("0");
                adapter.notifyDataSetChanged();
                // The delete runs after the redraw and a failure is only printed, so the row shows
                // as not liked even if the local row remains.
                try {
                    adapter.collectDao.deleteByKey(item.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                ToastUtil.show(adapter.activity, "取消收藏失败，请稍后再试！", true);
            }
        }
    }
}
