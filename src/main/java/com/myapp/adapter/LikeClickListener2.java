/*
 * Forwards a tap on the like button to FindOutAdapter2.toggleLike, which chooses like or unlike
 * from the item's phone flag.
 */
package com.myapp.adapter;

import android.view.View;

import com.ixvara.dao.FindOutToday;

class LikeClickListener2 implements View.OnClickListener {
    private final FindOutToday item;

    LikeClickListener2(FindOutAdapter2 findOutAdapter2, FindOutToday item) {
        this.item=item;
        adapter = findOutAdapter2;
    }

    final FindOutAdapter2 adapter;

    public void onClick(View view) {
        adapter.toggleLike(item);
    }
}
