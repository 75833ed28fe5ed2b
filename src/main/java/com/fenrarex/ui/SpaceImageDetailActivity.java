/*
 * Shows one picture full screen in a ZoomImageView that animates in from the screen rectangle the
 * caller passes as extras. Local pictures ("isNative") are set straight from a Uri, while remote
 * addresses go to SpaceImageLoadThread. checkUrlValid probes an address with a GET request and
 * posts that address, together with whether it answered 200, to SpaceImageHandler. Back plays the
 * reverse zoom with a ZoomExitListener instead of finishing directly.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.zx.traveler.util.AppLog;
import com.zx.traveler.view.defineimageview.ZoomImageView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 以图片的形式展示现场
 *
 */
public class SpaceImageDetailActivity extends  BaseActivity {

	ZoomImageView imageView=null;
	String pictureUrl="";
	boolean isFromMyOrder=false;
	/**
	 * Sent unchanged with setResult when Back is pressed in the my-order case.
	 */
	int resultCode=500;
	private final String logTag="SpaceImageDetailActivity";
	
	
	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Without extras, the rectangle stays 0,0,0,0, pictureUrl stays empty and the remote path
		// is taken.
		if (getIntent().getExtras()!=null) {
			isNative=getIntent().getBooleanExtra("isNative",false);
			pictureUrl=getIntent().getStringExtra("pictureUrl");
			locationX=getIntent().getIntExtra("locationX", 0);
			locationY=getIntent().getIntExtra("locationY", 0);
			width=getIntent().getIntExtra("width",0);
			height=getIntent().getIntExtra("height", 0);
			isFromMyOrder=getIntent().getBooleanExtra("isFromMyOrder",false);
		}
		imageView=new ZoomImageView(this);
		// The caller's rectangle is set before transformIn is requested; the view is built in code
		// rather than inflated from a layout.
		imageView.setOriginalRect(width, height, locationX, locationY);
		imageView.transformIn();
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(imageView);
		if (isNative) {
			Uri _uri=Uri.parse(pictureUrl);
			imageView.setImageURI(_uri);
		}else {
		//将地址转换成image显示到界面上
		checkPictureUrl(pictureUrl);
		AppLog.error(logTag, "pictureUrl:"+pictureUrl);
		}
		imageView.setOnClickListener(new ImageZoomClickListener(SpaceImageDetailActivity.this));
	}

	private boolean isNative;
	private int locationX;
	private int locationY;

	private int width;

	private int height;

	/**
	 * Shows another address of the picture (the small one when the big one failed), checked first.
	 */
	final void loadImage(String url) {
		// Sends another address through the same check path as the first one, so the handler again
		// receives the outcome.
		checkPictureUrl(url);
	}

	private void checkPictureUrl(String pictureUrl2) {
		new SpaceImageLoadThread(this,pictureUrl2).start();

	}
	/**
	 * 验证大图
	 * @param urlStr
	 */
	final void checkUrlValid(String urlStr){
		// Stays false on an IOException and on any status other than 200.
		boolean isCheck=false;
		HttpURLConnection _huc=null;
		try {
			_huc = (HttpURLConnection) new URL(urlStr)
					.openConnection();

			_huc.setRequestMethod("GET"); // 设置请求方式
			// Reads wait at most 5000 ms.
			_huc.setReadTimeout(5000);// 设置超时时间
		
			
			AppLog.error(logTag, "getResponseCode:"+_huc.getResponseCode());
			 // Example: a 404 for an address containing "_big" sets useBigImage and leaves isCheck
			 // false, while a 404 for any other address only leaves isCheck false.
			 if (_huc.getResponseCode() == 200) {
				 isCheck=true;
			}else {
				//如果打开连接失败，判断是否是大图url
				if (urlStr.contains("_big")) {
					//如果是大图url,使用原图
					useBigImage=true;
					isCheck=false;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Built after the try block, so one message goes out whether the probe succeeded, got
		// another status or threw an IOException.
		Map<String, Object> _item=new HashMap<String, Object>();
		_item.put("urlStr", urlStr);
		_item.put("isCheck", isCheck);
		Message _msg=new Message();
		_msg.obj=_item;
		handler.sendMessage(_msg);
	}
	/**是否是大图
	 * 获取大图失败时置为true
	 */
	boolean useBigImage=false;
	
	/**
	 * 处理网络返回数据
	 */
	Handler handler=new SpaceImageHandler(this);
	
	@Override
	protected void onPause() {
		super.onPause();
		// Zero animations remove the default close transition, but only when the activity is
		// really leaving.
		if (isFinishing()) {
			overridePendingTransition(0, 0);
		}
	}
	
	@Override
	public void onBackPressed() {
		// super is not called, so Back does not finish here; the listener is attached before
		// transformOut starts.
		imageView.setZoomListener(new ZoomExitListener(this));  
		imageView.transformOut();  
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key-down arrives before the framework calls onBackPressed, so the result is
		// already set when the exit animation begins.
		if (keyCode==KeyEvent.KEYCODE_BACK&&isFromMyOrder) {
			Intent _intent=new Intent();
			_intent.putExtra("isFromSpaceImageDetailActivity", true);
			setResult(resultCode, _intent);
			}
		return super.onKeyDown(keyCode, event);
	}
}
