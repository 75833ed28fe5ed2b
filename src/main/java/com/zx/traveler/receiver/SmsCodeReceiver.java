/*
 * Pulls a verification code out of incoming SMS broadcasts and hands it to one shared
 * CodeListener. onReceive joins the bodies of all message parts that come from the first non-empty
 * sender. getCode then looks for a standalone run of six digits, and accepts it only if the joined
 * text also contains the app name string. setListener must have been called before a matching
 * message arrives, because onReceive calls the listener directly.
 */
package com.zx.traveler.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.zx.traveler.R;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听短信
 */
public class SmsCodeReceiver extends BroadcastReceiver {

	/**
	 * Static, so the listener set through any instance is the one every instance calls; a later
	 * setListener replaces it.
	 */
	private static CodeListener listener;
	/**
	 * 获得验证码
	 */
	private String getCode(String input) {
		String result = null;

		if (!TextUtils.isEmpty(input)) {
			// Matches six digits with no digit directly before or after them. In "code 1234567"
			// nothing matches; in "code 123456." the run 123456 matches.
			Pattern pat = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
			Matcher mat = pat.matcher(input);
			// Only the first match is used, and only when the text also contains the app name
			// string.
			if (mat.find() && input.contains(AppUtil2.getString2(R.string.app_name))) {
				result = mat.group();
			}
		}

		return result;
	}
	public void setListener(CodeListener l){
		listener = l;
	}
	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {

			Object[] pdus = (Object[]) intent.getExtras().get("pdus");
			String sender = "";
			String contentStr = "";
			for (Object pdu : pdus) {
				SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
				String sender1 = smsMessage.getDisplayOriginatingAddress();
				String content1 = smsMessage.getDisplayMessageBody();
				// The first part with a non-empty originating address fixes the sender. Later
				// parts are appended only if they come from that same address, so parts from other
				// senders in the broadcast are dropped.
				if ("".equals(sender)) {
					if (!TextUtils.isEmpty(sender1)) {
						sender = sender1;
						contentStr += content1;
					}

				} else {
					if (sender.equals(sender1)) {
						contentStr += content1;
					}
				}
				AppLog.error("SMSBroadcastReceiver", "onStart onReceived");
				AppLog.error("SMSBroadcastReceiver", "sender:" + sender1);
				AppLog.error("SMSBroadcastReceiver", "smsMessage:" + smsMessage);
				AppLog.error("SMSBroadcastReceiver", "content length:" + (content1 == null ? 0 : content1.length()));

			}

			// No part had a sender, so no text is parsed and the listener is not called.
			if (!TextUtils.isEmpty(sender)) {

				String code = getCode(contentStr);
				AppLog.error("SMSBroadcastReceiver", "contentStr length:" + contentStr.length());
				AppLog.error("SMSBroadcastReceiver", "code found:" + !TextUtils.isEmpty(code));

				if (!TextUtils.isEmpty(code)) {
					listener.onCodeReceived(code);
				}

			}
		}

	}

}
