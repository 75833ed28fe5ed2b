package com.zx.traveler.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.fenrarex.ui.NoticeDetailActivity;

/**
 * Bridge exposed to JavaScript running inside an embedded WebView. It allows
 * the page to open the notice detail screen.
 */
public class AdDetailBridge {
	private Activity activity;

	public AdDetailBridge(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the detail screen for the given URL.
	 */
	@JavascriptInterface
	public void showAdDetailView(String contentId) {
		// Only @JavascriptInterface methods can be called from the page. This one-argument form
		// puts no "title" extra in the intent.
		Intent intent = new Intent(activity, NoticeDetailActivity.class);
		intent.putExtra("url", contentId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	/**
	 * Opens the detail screen for the given URL and title.
	 */
	@JavascriptInterface
	public void showAdDetailView(String contentId, String title) {
		// The page picks this form by passing two arguments. Both values go into the bundle under
		// "title" and "url".
		Intent intent = new Intent(activity, NoticeDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", contentId);
		intent.putExtras(bundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
