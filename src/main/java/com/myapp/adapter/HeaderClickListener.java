/*
 * Opens the target of the advertising header when it is tapped. If the adapter's goodsId is
 * non-empty, it opens GoodDetailActivity. Otherwise, if the banner has an image URL, it opens
 * WebViewActivity with that URL, userId and an ad flag. goodsId and userId are read from the
 * adapter at tap time, not from the captured banner.
 */
package com.myapp.adapter;

import android.content.Intent;
import android.view.View;

import com.myapp.ixvara.GoodDetailActivity;
import com.myapp.ixvara.WebViewActivity;
import com.ixvara.dao.AdvertiseModel;

 class HeaderClickListener implements View.OnClickListener {

    final GoodsAdapter adapter;
    private final AdvertiseModel banner;

    HeaderClickListener(GoodsAdapter adapter, AdvertiseModel model) {
        this.adapter = adapter;
        banner = model;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent();
        if (!"".equals(adapter.goodsId)) {
            in.setClass(adapter.context, GoodDetailActivity.class);
            // goodsId must parse as a long; otherwise parseLong throws NumberFormatException out
            // of onClick.
            in.putExtra("ID", Long.parseLong(adapter.goodsId));
        } else if (!"".equals(banner.getImageUrl()) && "".equals(adapter.goodsId)) {
            in.setClass(adapter.context, WebViewActivity.class);
            in.putExtra("url", banner.getImageUrl());
            in.putExtra("userId", adapter.userId);
            in.putExtra("ad", true);  //广告
        }
        // nothing to open when the banner has neither a goods id nor a link
        if (in.getComponent() != null) {
            adapter.context.startActivity(in);
        }
    }
}
