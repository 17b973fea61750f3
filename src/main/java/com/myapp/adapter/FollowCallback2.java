/*
 * Handles the result of a follow request. On success it marks the item as followed, writes it back
 * into the list at its bind-time position, redraws, and saves a local Fans row for the author.
 */
package com.myapp.adapter;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;
import com.ixvara.dao.Fans;
import com.ixvara.dao.FindOutToday;

class FollowCallback2 implements ResultCallback {
    private final FindOutToday item;
    private final int position;

    FollowCallback2(FollowClickListener followclicklistener, FindOutToday item, int position) {
        parent = followclicklistener;
        this.item=item;
        this.position=position;
    }

    final FollowClickListener parent;

    @Override
    public void onResult(Object result) {
        if (result != null) {
            // A null result is ignored; any other result must be a Boolean.
            if (((Boolean) result).booleanValue()) {
                ToastUtil.show(parent.adapter.activity, "关注成功！", true);
                item.setEnabled(true);
                // position was captured when the row was bound, so this replaces whatever item
                // sits at that index now.
                parent.adapter.items.set(position, item);
                parent.adapter.notifyDataSetChanged();
                // 存储到sqlite
                Fans fans = new Fans();
                // The row's key is the author's user ID from rank, the same key UnfollowCallback2
                // deletes; remark holds the current user ID.
                fans.setId(Long.valueOf(Long.parseLong(item.getRank().toString())));
                fans.setRemark(parent.adapter.userId);
                fans.setCity(item.getNote());
                fans.setAvatarUrl(item.getTag());
                fans.setSignature("9006");
                parent.adapter.fansDao.insertOrReplace(fans);

            } else {
                ToastUtil.show(parent.adapter.activity, "关注失败！", true);
            }
        }
    }
}
