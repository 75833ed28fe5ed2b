/*
 * Connects the navigation SDK's speech output for BNavigatorActivity to BNTTSPlayer, passing state
 * queries and text playback straight through and returning its codes; phone-call events are
 * ignored.
 */
package com.zx.traveler.ui.map;

import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.IBNTTSPlayerListener;

class TtsListener implements IBNTTSPlayerListener {
	final BNavigatorActivity activity;

	TtsListener(BNavigatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void phoneHangUp() {
	}

	@Override
	public void phoneCalling() {

	}

	@Override
	public int getTTSState() {
		return BNTTSPlayer.getTTSState();
	}

	@Override
	public int playTTSText(String speech, int tag) {
		return BNTTSPlayer.playTTSText(speech, tag);
	}
}
