/*
 * Receives speech-understanding results for StartVoiceActivity and turns them into an activity
 * result. onResult passes the raw result string to activity.parseSemantic. A type of "车" or "货"
 * returns type, src_city and dest_city in a Bundle and finishes the activity. Any other type marks
 * the attempt failed and shows the extracted text. Errors and null results also call
 * onUnderstandFailed; volume, speech-boundary and event callbacks are ignored.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;

import java.util.Map;

/** 语义理解监听接口 */
class VoiceUnderstanderListener implements SpeechUnderstanderListener {

	final StartVoiceActivity activity;
	/**
	 * Last raw result string, used for logging, parsing and text extraction in onResult.
	 */
	private String text;

	VoiceUnderstanderListener(StartVoiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onVolumeChanged(int v, byte[] data) {
	}

	@Override
	public void onBeginOfSpeech() {
	}

	@Override
	public void onEndOfSpeech() {
	}

	@Override
	public void onError(SpeechError error) {
		activity.onUnderstandFailed();
	}

	@Override
	public void onEvent(int type, int id, int id2, Bundle arg) {
	}

	@Override
	public void onResult(final UnderstanderResult result) {
		if (null != result) {
			text = result.getResultString();
			AppLog.error("StartVoiceActivity", "text" + text);
			Map<String, String> map = activity.parseSemantic(text);

			// A missing type key equals neither value, so it takes the failure path.
			if (!"车".equals(map.get("type")) && !"货".equals(map.get("type"))) {
				activity.onUnderstandFailed();
				//反馈到界面上
				activity.resultText.setVisibility(View.VISIBLE);
				activity.resultText.setText(activity.extractText(text)); //将结果显示在界面上
			} else {
				Intent it = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("type", map.get("type"));
				bundle.putString("dest_city", map.get("dest_city"));
				bundle.putString("src_city", map.get("src_city"));
				it.putExtras(bundle);
				// The static requestCode is what setResult receives as the result code.
				activity.setResult(StartVoiceActivity.requestCode, it);
				activity.finish();
			}

		} else {
			activity.onUnderstandFailed();
			AppUtil2.showToast("网络状况差，未能识别！", activity);
		}

	}
}
