/*
 * Shows a web page in a ProgressWebView with JavaScript on, using the url and title from the
 * launching intent. With ad=true the intent also supplies userId, and the top function text
 * becomes a visible "联系我" button. Logo clicks go to WebViewCloseListener and downloads to
 * WebViewDownloadListener. onResume and onPause report page start and end to analytics.
 */
package com.myapp.ixvara;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.myapp.base.BaseIxvaRaActivity;
import com.myapp.ui.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

/**
 * 显示网页内容，来自广告时显示联系我按钮
 */
public class WebViewActivity extends BaseIxvaRaActivity implements
		View.OnClickListener {

	/**
	 * Default only. initViews replaces it with the intent's url extra.
	 */
	private String url = "http://www.shopsite.example/gy.html";
	private String title = "";
	private ProgressWebView webView = null;
	private ImageView topLogoImage;
	private Button contactButton;
	/**
	 * Name under which onResume and onPause report this page to analytics.
	 */
	private String pageName = "webviewActivity";
	private long userId = 0;
	private boolean hasAd = false;

	@Override
	public int getLayoutId() {
		return R.layout.about;
	}

	@Override
	public void initViews() {
		hasAd = getIntent().getBooleanExtra("ad", false);
		if (hasAd) {
			userId = getIntent().getLongExtra("userId", 0);
			contactButton = (Button) findViewById(R.id.top_function_txt);
			contactButton.setText("联系我");
			contactButton.setVisibility(View.VISIBLE);
			contactButton.setOnClickListener(this);
		}
		url = getIntent().getStringExtra("url");
		if (!"".equals(url)) {
			title = getIntent().getStringExtra("title");
		}
		setupViews();
	}

	private void setupViews() {
		webView = (ProgressWebView) findViewById(R.id.webview);
		topLogoImage = (ImageView) findViewById(R.id.top_logo_img);
		topLogoImage.setOnClickListener(new WebViewCloseListener(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setDownloadListener(new WebViewDownloadListener(this));
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_function_txt:
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}
}
