/*
 * Keeps navigation inside its WebView and shows the activity's loading overlay from the start of
 * each page load until that page finishes.
 */
package com.fenrarex.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class IntegralShopWebViewClient extends WebViewClient {
    final IntegralShopActivity activity;

    IntegralShopWebViewClient(IntegralShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadingPage.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.loadingPage.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link is loaded in this same view, and returning true stops the system from
        // handling the URL itself.
        view.loadUrl(url);
        return true;
    }
}
