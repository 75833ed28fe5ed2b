/*
 * Keeps WebsiteWowllActivity's web view hidden until a page reports 100 percent progress, then
 * shows it and hides the progress bar. This client never makes the progress bar visible again.
 */
package com.fenrarex.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {

    final WebsiteWowllActivity activity;

    WebProgressClient(WebsiteWowllActivity acitivity) {
        super();
        this.activity = acitivity;
    }
    
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.webView.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.INVISIBLE);
        } else {
            activity.webView.setVisibility(View.INVISIBLE);
        }
    }
    
}
