/*
 * Marks the app as entered and broadcasts that when the animation starts. When it ends, it opens
 * the search screen unless the shared starting flag shows it was already launched.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.animation.Animation;

class MainSplashEndListener implements Animation.AnimationListener {

	final MainActivity activity;

	MainSplashEndListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		if (!this.activity.starting) {
			this.activity.starting = true;
			Intent intent = new Intent(this.activity,
					SearchMode_IndexActivity.class);
			this.activity.startActivity(intent);
			// Unlike MainSplashAnimationListener, this listener finishes the activity only when it
			// did the launch itself.
			this.activity.finish();
		}
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public void onAnimationStart(final Animation animation) {
		SharedPreferences.Editor editor = MainActivity.logisticPreferences.edit();
		editor.putBoolean("EnterApplication", true);
		editor.commit();

		Intent intent = new Intent();
		intent.setAction("com.zx.traveler.ENTER_APPLICATION");
		this.activity.sendBroadcast(intent);
	}
}
