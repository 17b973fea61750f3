/*
 * Handles the result of an unfollow request. On success it marks the item as not followed, writes
 * it back at its bind-time position, redraws, and deletes the local Fans row keyed by the author's
 * user ID.
 */
package com.myapp.adapter;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.FindOutToday;

class UnfollowCallback2 implements ResultCallback {
    private final FindOutToday item;
    private final int position;

    UnfollowCallback2(FollowClickListener followclicklistener, FindOutToday item, int position) {
        parent = followclicklistener;
        this.item=item;
        this.position=position;
    }

    final FollowClickListener parent;

    @Override
    public void onResult(Object result) {
        if (result != null) {
            if (((Boolean) result).booleanValue()) {
                ToastUtil.show(parent.adapter.activity, "取消关注成功！", true);
                item.setEnabled(false);
                parent.adapter.items.set(position, item);
                parent.adapter.notifyDataSetChanged();
                // The key is rank parsed as a long, the same ID FollowCallback2 gives the row when
                // following.
                parent.adapter.fansDao.deleteByKey(Long.parseLong(item.getRank().toString()));

            } else {
                ToastUtil.show(parent.adapter.activity, "取消关注失败！", true);
            }
        }
    }
}
