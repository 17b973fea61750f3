/*
 * Click handler that ends its WebViewActivity through finish() whenever the attached view is
 * tapped.
 */
package com.myapp.ixvara;

import android.view.View;

class WebViewCloseListener implements android.view.View.OnClickListener{
    final WebViewActivity activity;
    WebViewCloseListener(WebViewActivity webviewactivity)
    {
        activity = webviewactivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
