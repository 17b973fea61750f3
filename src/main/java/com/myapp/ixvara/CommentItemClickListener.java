/*
 * Tapping a reply makes it the target of the next comment: its id is stored on the activity, the
 * input hint becomes 回复： (reply:) plus the reply's getAvatar value, and the soft keyboard opens.
 */
package com.myapp.ixvara;

import android.view.View;
import android.widget.AdapterView;

import com.ixvara.dao.GDReplay;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final GoodDetailActivity activity;

    CommentItemClickListener(GoodDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
            int paramInt, long paramLong)
    {
        try
        {
            GDReplay localGDReplay = (GDReplay)paramAdapterView
                    .getItemAtPosition(paramInt);

            activity.replyTarget = (String.valueOf(localGDReplay.getId()));

            activity.commentInput.setHint(" 回复："
                    + localGDReplay.getAvatar());

            activity.inputMethodManager.showSoftInput(activity.commentInput,
                    0);
        }
        catch (Exception localException)
        {
            // Any exception, such as from a null item at that position, is only logged, and steps
            // already done stay done.
            localException.printStackTrace();
        }
    }
}
