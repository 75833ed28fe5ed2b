/*
 * Shows a protocol or contract page in a WebView, with the title and URL taken from the Intent
 * extras. When extras exist, missing keys fall back to the service terms string and the protocol
 * URL resource; without extras, both stay null. The WebView lays the page out in a single column
 * with zoom off, and hides both scroll bars.
 */
package com.fenrarex.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zx.traveler.R;

@SuppressWarnings("deprecation") public class ProtocolActivity extends
		BaseActivity {
	private WebView webView;// 加载协议
	private String url;
	private String title;
	FrameLayout loadingLayout;// 加载进度页面

	@SuppressLint("SetJavaScriptEnabled") private void onComplete() {
		webView = (WebView) findViewById(R.id.protocolWV);
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
		settings.setSupportZoom(false);// 不支持缩放
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);
		loadingLayout = (FrameLayout) findViewById(R.id.loadingPage);
		webView.setHorizontalScrollBarEnabled(false);//去掉右边的滚动条
		webView.setVerticalScrollBarEnabled(false);//去掉上或下边的滚动条
		webView.loadUrl(url);
		// JavaScript and ProtocolWebViewClient are both set after loadUrl has been called.
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new ProtocolWebViewClient(this));//设当WebViewClient
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.protocol);
		Bundle b = getIntent().getExtras();//接受传递的参数
		if (b != null) {
			title = b.getString("title", this.getString(R.string.service_terms));
			url = b.getString("url", this.getString(R.string.protocol_url));
		}
		setHeader(0, this, title, 0, null);

		onComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_left_ll:
			case R.id.btn_left:
				finish();
				break;
		}
	}
}
