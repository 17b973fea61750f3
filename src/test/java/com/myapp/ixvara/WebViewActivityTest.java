/*
 * Builds WebViewActivity with a url extra, checks that the page loaded that URL, calls the chrome
 * client's progress callback directly to drive the progress bar, then checks that the close button
 * finishes the screen.
 */
package com.myapp.ixvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;

import com.myapp.test.AppTestRunner;
import com.myapp.ui.ProgressWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The web page screen loads the URL it is given, shows the load progress and closes with its button. */
@RunWith(AppTestRunner.class)
public class WebViewActivityTest {

	@Test
	public void opensTheGivenUrlShowsProgressAndCloses() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra("url", "http://www.shop.example/sc.html");
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		ProgressWebView webView = (ProgressWebView) activity.findViewById(R.id.webview);
		assertEquals("http://www.shop.example/sc.html", shadowOf(webView).getLastLoadedUrl());

		// The progress bar is the first child of ProgressWebView.
		ProgressBar bar = (ProgressBar) webView.getChildAt(0);
		WebChromeClient client = shadowOf(webView).getWebChromeClient();
		// Progress below 100 sets the bar's value and keeps it visible, and 100 hides it with
		// GONE.
		client.onProgressChanged(webView, 40);
		assertEquals(40, bar.getProgress());
		assertEquals(View.VISIBLE, bar.getVisibility());
		client.onProgressChanged(webView, 100);
		assertEquals(View.GONE, bar.getVisibility());

		// The top logo button closes the screen.
		activity.findViewById(R.id.top_logo_img).performClick();
		assertTrue(activity.isFinishing());
	}
}
