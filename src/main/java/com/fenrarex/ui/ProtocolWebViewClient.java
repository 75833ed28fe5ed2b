/*
 * Shows ProtocolActivity's loading layout while a WebView page loads and hides it when the page
 * finishes.
 */
package com.fenrarex.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProtocolWebViewClient extends WebViewClient {
    final ProtocolActivity activity;

    ProtocolWebViewClient(ProtocolActivity protocolActivity) {
        this.activity = protocolActivity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // 0 is View.VISIBLE.
        this.activity.loadingLayout.setVisibility(0);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // 8 is View.GONE, so the layout also gives up its space.
        this.activity.loadingLayout.setVisibility(8);
        super.onPageFinished(view, url);
    }
}
