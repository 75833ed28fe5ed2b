/*
 * Drives the end of the splash screen. When the animation starts, it marks the app as entered and
 * broadcasts that. When the animation ends, it opens the guide or the search screen and finishes
 * MainActivity.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.animation.Animation;

import com.zx.traveler.util.AppLog;

class MainSplashAnimationListener implements Animation.AnimationListener {

	final MainActivity activity;
	private Intent intent;

	MainSplashAnimationListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		// The shared starting flag, also checked by MainSplashEndListener, keeps the search screen
		// from launching twice.
		if (this.activity.guideShown) {
			if (!this.activity.starting) {
				AppLog.error("MainActivity", "onAnimationEnd startActivity");
				this.activity.starting = true;
				this.intent = new Intent(this.activity,
						SearchMode_IndexActivity.class);
				this.activity.startActivity(this.intent);
			}
		} else {
			this.intent = new Intent(this.activity, GuidActivity.class);
			this.activity.startActivity(this.intent);
		}
		// MainActivity finishes on every path, even when another listener already launched the
		// next screen.
		this.activity.finish();
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public void onAnimationStart(final Animation animation) {
		SharedPreferences.Editor editor = MainActivity.logisticPreferences.edit();
		editor.putBoolean("EnterApplication", true);
		// commit writes synchronously, so the flag is stored before the broadcast goes out.
		editor.commit();
		AppLog
				.error(
						"SysStaticDataService",
						"enterApplication -----------------:"
								+ MainActivity.logisticPreferences.getBoolean(
										"EnterApplication", false));
		Intent intent = new Intent();
		intent.setAction("com.zx.traveler.ENTER_APPLICATION");
		this.activity.sendBroadcast(intent);
	}
}
