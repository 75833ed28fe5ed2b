/*
 * Keeps link navigation inside the notice WebView and shows the activity's loadingLayout while
 * each page loads.
 */
package com.fenrarex.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 重写页面
 * 
 */
class NoticeDetailWebViewClient extends WebViewClient {

	final NoticeDetailActivity activity;

	NoticeDetailWebViewClient(NoticeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps followed links in this WebView instead of
		// handing them to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The indicator is shown on every page start and hidden on finish, so each redirect or
		// followed link toggles it again.
		activity.loadingLayout.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingLayout.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}
}
