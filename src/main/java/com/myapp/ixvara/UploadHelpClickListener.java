/*
 * Opens WebViewActivity on a fixed help page, passing the page address in the "url" extra and
 * starting it from the upload fragment.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.view.View;

class UploadHelpClickListener implements android.view.View.OnClickListener{
    final IxvaRaUploadFragment fragment;

    UploadHelpClickListener(IxvaRaUploadFragment uploadFragment)
    {
        fragment = uploadFragment;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.putExtra("url", "http://www.shop.example/sc.html");
        intent.setClass(fragment.getActivity(), WebViewActivity.class);
        fragment.startActivity(intent);
    }
}
