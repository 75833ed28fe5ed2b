/*
 * Shows a web page in a WebView with a title bar and a progress bar. onCreate sets the title from
 * the url extra, chooses the address and calls onComplete. onComplete enables JavaScript and zoom,
 * fits the page to the screen, prefers cached content, loads the page and attaches the client
 * objects. The back key steps through web history before leaving, and onResume and onPause are
 * passed on to the WebView.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zx.traveler.R;

public class WebsiteWowllActivity extends BaseActivity{

	private String url=null;
	WebView webView;
	/**
	 * 标题控件
	 */
	private TextView titleText;
	
	ProgressBar progressBar;
	
	private void onComplete() {

		webView = (WebView) findViewById(R.id.webView_websitewowl);
		// 启用JS
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);

		webView.setWebViewClient(new WebUrlOverrideClient(
				this));
		WebSettings webSettings = webView.getSettings();

		// 支持缩放
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		//下面两行让界面自适应屏幕大小
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// LOAD_CACHE_ELSE_NETWORK serves cached copies even when they have expired and goes to the
		// network only when nothing is cached.
		webView.getSettings().setCacheMode(
				WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.setWebViewClient(new WebUrlLoadClient(
				this));
		webView.setWebChromeClient(new WebProgressClient(this));
	
	}
	@Override
	public void onClick(View v) {

}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_website_wowl);
		String info=getIntent().getStringExtra("url");
		titleText = (TextView) findViewById(R.id.textView_websitewowl);
		progressBar=(ProgressBar) findViewById(R.id.progressBartime);
		titleText.setText(getString(R.string.business_platform));
		// An url extra of "1" changes only the title text; both branches load the same address.
		if("1".equals(info)){
			url="http://www.platform.example";
			titleText.setText("示例运输平台");
		}else{
			titleText.setText("业务平台");
			url="http://www.platform.example";
		}
		// Tapping the title runs FinishClickListener with this activity.
		titleText.setOnClickListener(new FinishClickListener(WebsiteWowllActivity.this));
		onComplete();
	}
	public void click(View v) {
		switch (v.getId()) {
		case R.id.imageView_websitewowl1://关闭
			finish();
			break;
		default:
			break;
		}
	}
	      @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
 
	      boolean conback = false;
             // Back goes one page back in the WebView while it has history, and only after that
             // does the key reach the default handling.
             if(keyCode==KeyEvent.KEYCODE_BACK && webView.canGoBack()){
                 webView.goBack();
                 conback = true;
             }else{
            	 conback = super.onKeyDown(keyCode,event);
             }
 
             return conback;
     }	
          @Override
	public void onResume() {
	        super.onResume();
	        // Forwarding onResume and onPause lets the WebView pause and resume its extra
	        // processing along with the activity.
	        webView.onResume();
	}
	
	 @Override
	public void onPause() {
	        super.onPause();
	        webView.onPause();
	}
}
