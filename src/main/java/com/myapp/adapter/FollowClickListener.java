/*
 * Click handler for a row's follow button that chooses follow or unfollow from the button's
 * current label, which updateFollowButton sets from the local fans table.
 */
package com.myapp.adapter;

import android.view.View;
import android.widget.Button;

import com.myapp.ixvara.task.FollowTask;
import com.ixvara.dao.FindOutToday;

class FollowClickListener implements View.OnClickListener {
    private final Button button;
    private final FindOutToday item;
    private final int position;

    FollowClickListener(FindOutAdapter2 findOutAdapter2, Button attentionButton, FindOutToday item1, int position1) {
        adapter = findOutAdapter2;
        button = attentionButton;
        item=item1;
        position=position1;
    }

    final FindOutAdapter2 adapter;

    public void onClick(View view) {
        String buttonText = button.getText().toString();
        // "关注" sends a follow request (true) handled by FollowCallback2, and "已关注" sends an
        // unfollow (false) handled by UnfollowCallback2; any other label does nothing. Both target
        // the author's user ID from rank.
        if ("关注".equals(buttonText)) {
            FollowTask followTask = new FollowTask(adapter.activity,
                    item.getRank().toString(), adapter.userId, true, true,
                    new FollowCallback2(this, item,position));
            followTask.execute();
        } else if ("已关注".equals(buttonText)) {
            FollowTask followTask = new FollowTask(adapter.activity,
                    item.getRank().toString(), adapter.userId, false,true,
                    new UnfollowCallback2(this, item,position));
            followTask.execute();
        }
    }
}
