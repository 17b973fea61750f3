package com.myapp.ixvara;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class WebViewDownloadListener implements DownloadListener{
    final WebViewActivity activity;
    WebViewDownloadListener(WebViewActivity webviewactivity)
    {
        activity = webviewactivity;
    }
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        if(url != null && url.startsWith("http://"))
        {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            activity.startActivity(intent);
        }
    }

}
