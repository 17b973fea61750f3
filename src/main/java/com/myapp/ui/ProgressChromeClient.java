/*
 * Mirrors a WebView's loading progress on the owning ProgressWebView's progress bar, hiding the
 * bar at 100 and showing it at any other value, then runs the base client's handling.
 */
package com.myapp.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** 把网页加载进度显示到ProgressWebView的进度条上, 加载完隐藏 */
class ProgressChromeClient extends WebChromeClient {

	final ProgressWebView webView;

	ProgressChromeClient(ProgressWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		webView.progressBar.setProgress(newProgress);
		webView.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
		super.onProgressChanged(view, newProgress);
	}
}
