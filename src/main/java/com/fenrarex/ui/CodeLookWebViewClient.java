/*
 * Keeps every link inside the activity's WebView and ties the activity's loading layout to page
 * loads: it is shown when a page starts and hidden when it finishes.
 */
package com.fenrarex.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CodeLookWebViewClient extends WebViewClient {
    final BussinessCodeLookActivity activity;

    CodeLookWebViewClient(BussinessCodeLookActivity bussinessCodeLookActivity) {
        activity = bussinessCodeLookActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        activity.loadingLayout.setVisibility(View.GONE);
        super.onPageFinished(webView, str);
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Loading the URL here and returning true keeps the link out of other apps. Each click or
        // redirect starts a new load, which shows the loading layout again.
        webView.loadUrl(str);
        return true;
    }
}
