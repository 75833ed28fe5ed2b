/*
 * Hosts the Baidu turn-by-turn navigation screen. Its view comes from BNavigator, initialised with
 * the launching intent's extras and a newly created map view. onCreate starts navigation,
 * initialises speech playback and installs a route-plan observer. The lifecycle callbacks pass
 * pause, resume, configuration changes and back presses to the SDK singletons, and onDestroy tears
 * the navigator down and clears the observer.
 */
package com.zx.traveler.ui.map;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.BNavigatorTTSPlayer;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.fenrarex.ui.BaseActivity;

public class BNavigatorActivity extends BaseActivity {

	@Override
	public void onBackPressed() {
		// Back is handed entirely to the navigator and super is not called, so whether the screen
		// closes is left to the navigator.
		BNavigator.getInstance().onBackPressed();
	}

	private IBNavigatorListener mINaviListener = new NavigatorListener(this);

	/**
	 * Left empty; this screen handles no clicks itself.
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		BNavigator.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Below Ice Cream Sandwich, any existing map view is destroyed before a new one is
		// created.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			BaiduNaviManager.getInstance().destroyNMapView();
		MapGLSurfaceView nMapView = BaiduNaviManager.getInstance()
				.createNMapView(this);
		View mNavigatorView = BNavigator.getInstance().init(this,
				getIntent().getExtras(), nMapView);

		// The whole screen is the view returned by the navigator's init.
		setContentView(mNavigatorView);
		BNavigator.getInstance().setListener(mINaviListener);
		BNavigator.getInstance().startNav();
		BNTTSPlayer.initPlayer();
		BNavigatorTTSPlayer.setTTSPlayerListener(new TtsListener(this));
		BNRoutePlaner.getInstance().setObserver(
				new RoutePlanObserver(this, new JumpToDownloadListener(this)));
	}

	@Override
	public void onDestroy() {
		BNavigator.destory();
		// Clearing the observer drops the RoutePlanObserver, which was built with a reference to
		// this activity.
		BNRoutePlaner.getInstance().setObserver(null);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// The navigator pauses before super and the map controller after it; onResume follows the
		// same order.
		BNavigator.getInstance().pause();
		super.onPause();
		BNMapController.getInstance().onPause();
	}

	@Override
	public void onResume() {
		BNavigator.getInstance().resume();
		super.onResume();
		BNMapController.getInstance().onResume();
	}
}
