/*
 * Opens the author's personal home page when the row's head image is tapped, passing rank as the
 * user ID and the item's note and tag as the head URL and name.
 */
package com.myapp.adapter;

import android.content.Intent;
import android.view.View;

import com.myapp.ixvara.PersonalHomePageActivity;
import com.ixvara.dao.FindOutToday;

class HomePageClickListener implements View.OnClickListener {
    private final FindOutToday item;

    HomePageClickListener(FindOutAdapter2 findOutAdapter2, FindOutToday item1) {
        adapter = findOutAdapter2;
        item=item1;

    }

    final FindOutAdapter2 adapter;

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, PersonalHomePageActivity.class);
        intent.putExtra("userId", item.getRank());
        intent.putExtra("userHeadUrl", item.getNote());
        intent.putExtra("userName", item.getTag());
        adapter.activity.startActivity(intent);
    }
}
