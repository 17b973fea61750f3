/*
 * Opens BrowPictureActivity from a tap on the fragment's image. The bundle carries images as
 * "url", title as "name", description as "shareUrl" and position under the key "postion". The
 * receiving activity has to read each value with that exact key spelling.
 */
package com.myapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.myapp.ixvara.BrowPictureActivity;

class SingleImageClickListener implements View.OnClickListener {
    final SingleImageFrgment fragment;

    SingleImageClickListener(SingleImageFrgment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(), BrowPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("url", this.fragment.images);
        bundle.putString("name", this.fragment.title);
        bundle.putString("shareUrl", this.fragment.description);
        bundle.putInt("postion", this.fragment.position);
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
    }
}
