/*
 * Sends every URL being navigated to into the activity's own webView rather than the calling view,
 * returning true so the WebView does not handle the URL itself.
 */
package com.fenrarex.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebUrlOverrideClient extends WebViewClient {
    final WebsiteWowllActivity activity;

    WebUrlOverrideClient(WebsiteWowllActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.webView.loadUrl(url);
        return true;
    }
    
}
