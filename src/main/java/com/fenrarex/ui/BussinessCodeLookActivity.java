/*
 * Shows a business card web page in a WebView, loaded from the "shopurl" intent extra. Zoom is
 * off, JavaScript is on, and the page is fitted to the screen width in a single column. The header
 * back button and the hardware back key both step back through web history before closing the
 * screen.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.zx.traveler.R;

public class BussinessCodeLookActivity extends BaseActivity
{
	private WebView webView;
	private String shopUrl = "";
	FrameLayout loadingLayout;

	/**
	 * Missing extras finish the screen with a toast; otherwise the URL is read and loaded into the
	 * configured WebView.
	 */
	private void onComplete()
	{
		Bundle extras = this.getIntent().getExtras();
		if (extras != null)
		{
			this.shopUrl = extras.getString("shopurl");
		}
		else
		{
			finish();
			Toast.makeText(this, "名片加载错误", Toast.LENGTH_SHORT).show();
		}
		this.setHeader(0, this, "名片详情", 0, null);
		this.webView = ((WebView) findViewById(R.id.integral_shop_webview));
		this.loadingLayout = (FrameLayout) findViewById(R.id.loadingPage);
		WebSettings localWebSettings = this.webView.getSettings();
		localWebSettings.setUseWideViewPort(true);
		localWebSettings.setLoadWithOverviewMode(true);
		localWebSettings.setSupportZoom(false);
		this.webView.setVerticalScrollBarEnabled(false);
		this.webView.setHorizontalScrollBarEnabled(false);
		localWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		localWebSettings.setJavaScriptEnabled(true);
		// Page events go to a CodeLookWebViewClient built with this activity.
		this.webView.setWebViewClient(new CodeLookWebViewClient(this));
		localWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		this.webView.loadUrl(this.shopUrl);
	}

	public void onClick(View v)
	{
		switch (v.getId())
		{

		case R.id.btn_left_ll:
		case R.id.btn_left:
			// Goes back one page while history remains, and closes only at the first page.
			if (this.webView.canGoBack())
			{
				this.webView.goBack();
				return;
			}

			finish();
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bussinesscode_look);
		onComplete();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Key code 4 is KeyEvent.KEYCODE_BACK; other keys go to the default handling.
		if ((keyCode == 4) && (this.webView.canGoBack()))
		{
			this.webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
