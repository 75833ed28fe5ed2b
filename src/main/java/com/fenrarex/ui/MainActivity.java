/*
 * Runs the launch screen: onCreate stores preference flags, may reconnect chat in debug mode and
 * starts push. It then picks a propaganda image URL by screen size from stored config, or starts a
 * fetch when none is stored, and fades in either the guide image or the propaganda image. Each
 * fade hands this activity to an end listener, and the jump button opens the index screen.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.android.pushservice.PushManager;
import com.zx.traveler.R;
import com.zx.traveler.baidupush.PushUtils;
import com.zx.traveler.bean.PropagandaPageContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.huanxin.chatui.ChatUiManager;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.g.login.RequestUtil;

import java.util.List;

public class MainActivity extends BaseActivity {
	// 配置数据
	private ConfigStore configManager;
	// 宣传页背景图地址
	private SparseArray<String> pictureUrls;
	// 闪屏页宣传页内容布局
	private RelativeLayout propagandaLayout;
	// 判断程序首次启动
	boolean guideShown = false;
	/**
	 * Set by the first jump-button tap so that later taps do nothing; finish follows at once, so
	 * it is never reset.
	 */
	boolean starting = false;
	// 判断是否有宣传页内容数据
	String imageUrl;
	// 动画引导页和动画宣传引导页
	private ImageView guideImageView;
	ImageView propagandaImageView;
	// 渐变动画
	private AlphaAnimation fadeAnimation;
	List<PropagandaPageContentItemBean> propagandaItems;
	PropagandaPageContentItemBean propagandaItem;
	// 屏幕宽度和高度
	int screenWidth;
	int screenHeight;

	
	private void onComplete() {
		// 闪屏页视图
		propagandaLayout = (RelativeLayout) findViewById(R.id.propagandaRL);
		guideImageView = (ImageView) findViewById(R.id.guideLoadIV);
		propagandaImageView = (ImageView) findViewById(R.id.propagandaIV);
	}

	//开启推送服务
	private void startPush() {
		PushManager.startWork(this,
				0,
				PushUtils.readMetaData(this,"api_key"));
	}

	// 宣传页加载动画
	private void showPropagandaAnimation() {
	// Fades from 10% to full opacity over 3000 ms; its end listener receives this activity.
	fadeAnimation=new AlphaAnimation(0.1f,1.0f);
	fadeAnimation.setDuration(3000);
	fadeAnimation.setAnimationListener(new MainSplashEndListener(this));
	propagandaImageView.startAnimation(fadeAnimation);
	}

	// 引导页动画
	private void showGuideAnimation() {
		// The same 3000 ms fade, but on the guide image and with its own end listener, used when
		// the propaganda layout is hidden.
		fadeAnimation=new AlphaAnimation(0.1f,1.0f);
		fadeAnimation.setDuration(3000);
		fadeAnimation.setAnimationListener(new MainSplashAnimationListener(this));
		guideImageView.startAnimation(fadeAnimation);
	}
	
	// 抓取宣传页数据
	private void loadPropagandaData() {
		// execute returns at once and the task's result arrives after onCreate ends, so the check
		// below still sees imageUrl as null.
		new PropagandaPageTask(this, this).execute();
	}
	
	private void readScreenSize() {
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jumpBT:
			// The flag stops a second tap from launching the index screen again; finish after
			// startActivity removes the splash from the back stack.
			if (!starting) {
				AppLog.error("MainActivity", "onClick startActivity");
				starting = true;
				Intent intent = new Intent(MainActivity.this,
						SearchMode_IndexActivity.class);
				startActivity(intent);
				finish();
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

	    // isShowGPSDialog is set true on every launch, before anything on this screen reads it.
	    SharedPreferences.Editor editor = logisticPreferences.edit();
	    editor.putBoolean("isShowGPSDialog", true);
	    editor.commit();
	    
		onComplete();//获取视图
		AppLog.error("MainActivity", "BaseApplication isShowGPSDialog:"+logisticPreferences.getBoolean("isShowGPSDialog", false));
		
		AppConfig.currentVersion=logisticPreferences.getInt("currentVersion", 1);

		if (AppConfig.debugMode) {
			// Debug mode only: with no stored HXUserId a chat is opened with user "1". Otherwise,
			// when not connected, it logs in with that id and its last six characters.
			if (ValidateUtil.isBlank(logisticPreferences.getString("HXUserId", ""))) {
				RequestUtil.openChatWithUser("1", AppConfig.userPhone, "");
			} else {
				if (!ChatUiManager.getInstance().isConnected()) {
					RequestUtil.loginHuanXin(logisticPreferences.getString("HXUserId", ""),
							ValidateUtil.getLastSixChars(logisticPreferences.getString("HXUserId", "")),
							AppConfig.userPhone);
				}
			}
		}

		readScreenSize();//获取屏幕宽度和高度
		
		startPush();
		configManager = ConfigStore.getInstance(this);
		pictureUrls = configManager
				.getLoadPictures("ANDROID_LOAD_PICTURE");// 宣传页背景


		if (pictureUrls != null) {

			// Display sizes are raw pixels. Entry 1 serves screens at most 720 wide and 1080 tall,
			// and all others get entry 2; e.g. 720x1280 has 1280 > 1080 and gets entry 2. A
			// missing key gives null.
			if (screenWidth <= 720 && screenHeight <= 1080) {
				imageUrl = pictureUrls.get(1);

				AppLog.error("MainActivity", "imgUrl2-------" + imageUrl);
			} else {
				imageUrl = pictureUrls.get(2);

				AppLog.error("MainActivity", "imgUrl1-------" + imageUrl);
			}
		}else{
			loadPropagandaData();
		}

		guideShown = logisticPreferences.getBoolean("guidstate", false);
		AppLog.error("MainActivity", "guidstate--" + guideShown);

		AppLog.error("guidstate main", "guidstate:"
				+ logisticPreferences.getBoolean("guidstate", false));
		// When guidstate is false only the guide fade runs, whatever imageUrl holds.
		if (guideShown) {
			// Only an empty string selects the guide fade; a null imageUrl is not equal to "" and
			// takes the propaganda branch.
			if ("".equals(imageUrl)) {
				propagandaLayout.setVisibility(View.GONE);
				showGuideAnimation();
			} else {
				AppLog.error("MainActivity", "imgUrl:::::" + imageUrl);
				propagandaLayout.setVisibility(View.VISIBLE);
				guideImageView.setVisibility(View.GONE);

				// The image load and the fade both start now, so the fade runs on
				// propagandaImageView while the picture loads into it.
				imageLoader.displayImage(imageUrl, propagandaImageView,
						defaultImageOptions);

				showPropagandaAnimation();
			}

		} else {
			propagandaLayout.setVisibility(View.GONE);
			showGuideAnimation();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
