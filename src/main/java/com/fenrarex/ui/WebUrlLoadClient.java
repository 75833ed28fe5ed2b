/*
 * Keeps navigation inside the WebView: each requested URL is loaded into the view that asked for
 * it, and returning true stops the default handling.
 */
package com.fenrarex.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebUrlLoadClient extends WebViewClient {

    final WebsiteWowllActivity activity;

    WebUrlLoadClient(WebsiteWowllActivity acitivity) {
        super();
        this.activity = acitivity;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url) ;
        return true ;
    }
}
