/*
 * Shows an event page in a WebView. onCreate takes the address from the "url" extra and falls back
 * to defaultUrl when it is missing or empty, then onComplete sets up and loads the view. A "title"
 * extra then replaces the fixed header. The back key steps through the page history before it
 * leaves the screen.
 */
package com.fenrarex.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zx.traveler.R;

/***
 * 活动详情
 * 
 */
public class NoticeDetailActivity extends BaseActivity {
	private WebView webView;
	/**
	 * Starts empty so that a launch without extras hits the empty check and loads defaultUrl.
	 */
	private String url = "";
	private final String defaultUrl = "http://www.events.example/ad/event.html";

	@SuppressLint("SetJavaScriptEnabled")
    private void onComplete() {
		setHeader(Integer.valueOf(0), this, "活动详情", Integer.valueOf(0), null);
		this.webView = ((WebView) findViewById(R.id.notice_detail_webview));
		loadingLayout = (FrameLayout) findViewById(R.id.loadingPage);
		WebSettings webSettings = this.webView.getSettings();
		// Wide viewport together with overview mode scales the page to fit the screen width.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(false); // 不支持缩放
		// 取消滚动条
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 启用JavaScript
		webSettings.setJavaScriptEnabled(true);
		// 设置Web视图
		webView.setWebViewClient(new NoticeDetailWebViewClient(this));
		// 默认缓存策略
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// 载入地址
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * oncreate方法
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_detail);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
			url = bundle.getString("url", defaultUrl);
		// Catches an empty string passed as the extra, which the getString default does not
		// replace.
		if ("".equals(url)) {
			url = defaultUrl;
		}

		onComplete();
		// Runs after onComplete so the passed title overrides the header set there.
		if (bundle != null && bundle.getString("title") != null) {
			setHeader(0, this, bundle.getString("title"),
					0, null);
		}
	}

	FrameLayout loadingLayout;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back press while the page has history, and only leaves the screen once none
		// is left.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回webView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
