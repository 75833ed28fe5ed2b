/*
 * Handles the speech engine's init callback: code 0 sets the activity's parameters and then starts
 * understanding, and any other code only toasts an init error.
 */
package com.fenrarex.ui;

import com.iflytek.cloud.InitListener;
import com.zx.traveler.util.AppUtil2;

/** 初始化监听 */
class VoiceInitListener implements InitListener {

	final StartVoiceActivity activity;

	VoiceInitListener(StartVoiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onInit(int code) {
		// setParameters must run before toggleUnderstanding, so the session starts with its
		// parameters already set.
		if (code != 0) {
			AppUtil2.showToast("初始化错误！", activity);
		} else {
			activity.setParameters();
			activity.toggleUnderstanding();
		}
	}
}
