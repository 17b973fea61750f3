/*
 * Click handler for a row's share button: it opens a ShareDialog anchored at that button and fills
 * it with the post's link, description and image URL.
 */
package com.myapp.adapter;

import android.view.View;

import com.myapp.ixvara.ShareDialog;
import com.ixvara.dao.FindOutToday;

class PlayToneListener implements View.OnClickListener {
    private final FindOutToday item;
    private final FindOutAdapter2.FindOutViewHolder holder;

    PlayToneListener(FindOutAdapter2 findOutAdapter2, FindOutAdapter2.FindOutViewHolder viewHolder, FindOutToday item1) {
        adapter = findOutAdapter2;
        holder=viewHolder;
        item=item1;

    }

    final FindOutAdapter2 adapter;

    public void onClick(View view) {

        // Any exception from building or showing the dialog is printed, and the tap does nothing
        // else.
        try {
            ShareDialog shareDialog = new ShareDialog(adapter.activity);
            shareDialog.showPopup(holder.shareButton);
            shareDialog.setShareContent(item.getLink(), item.getDescription(), item.getImageUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
