/*
 * Opens the points shop in a WebView. onComplete reads the base address from ConfigManager key
 * "SHOP_HTML5" and signs it with buildSignedUrl. It then sets up the WebView and loads the signed
 * URL. The Back key walks back through the page history before leaving the activity.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.DigestUtil;

import java.util.Arrays;
import java.util.Random;

/**
 * 积分商城
 * 
 *
 */
public class IntegralShopActivity extends BaseActivity {

    private final String TAG = "IntegralShopActivity";
    
    private WebView webView;
    FrameLayout loadingPage;
    private ConfigManager shareManager;
    
    /**
     * Holds the unsigned base first; buildSignedUrl replaces it with the signed address.
     */
    private String url = "";
    
    private void onComplete(){
        setHeader(0, this, "积分商城", 0, null);
        shareManager = ConfigManager.getInstance(this);
        // The base must be stored here first, because buildSignedUrl reads this field as its
        // prefix.
        url = shareManager.getValue("SHOP_HTML5");
        url = buildSignedUrl();
        AppLog.error(TAG, "url:"+url);
        webView = (WebView) findViewById(R.id.integral_shop_webview);
        loadingPage = (FrameLayout) findViewById(R.id.loadingPage);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);    //设定支持viewport
        settings.setLoadWithOverviewMode(true);   //设定自适应屏幕，两者合用

        settings.setSupportZoom(false); //设置缩放
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new IntegralShopWebViewClient(this));
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.loadUrl(url);
    }
    
    private String buildSignedUrl() {
        Random rd = new Random();
        // A random value from 0 to 999, sent as rd and mixed into the signature together with the
        // time.
        int nextInt = rd.nextInt(1000);
        String rdStr = String.valueOf(nextInt);
        String timeStr = String.valueOf(System.currentTimeMillis());
        String[] arrStr = new String[] {"token=" + AppConfig.tokenId + "&", "time=" + timeStr + "&", "rd=" + rdStr + "&"};
        // The sort always gives the order rd, time, token, since 'r' comes before 't' and "ti"
        // before "to". Example: rd=42&time=123&token=abc&.
        Arrays.sort(arrStr);
        StringBuilder sb = new StringBuilder();
        sb.append(arrStr[0]);
        sb.append(arrStr[1]);
        sb.append(arrStr[2]);
        String signStr = sb.toString();
        // The sorted string is hashed with MD5 and uppercased on append. The token goes only into
        // the signature, while uid goes only into the query.
        String sign = DigestUtil.hexDigest(signStr, "MD5");
        StringBuilder termStr = new StringBuilder();
        termStr.append(url);
        // A "?" is appended, so the base is expected to carry no query string of its own.
        termStr.append("?uid=").append(AppConfig.userId);
        termStr.append("&time=").append(timeStr);
        termStr.append("&rd=").append(rdStr);
        termStr.append("&sign=").append(sign.toUpperCase());
        // Overwrites the field as well, so a second call would sign on top of an already signed
        // address.
        url = termStr.toString();
        return url;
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
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_shop);
        onComplete();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean back = false;
        // Back first steps through pages inside the WebView; only with no history does the key
        // reach the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            back = true;
        } else
            back = super.onKeyDown(keyCode, event);
        return back;
    }
    
}
