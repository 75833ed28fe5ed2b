/*
 * Callback that SmsCodeReceiver uses to hand over a six-digit code taken from an SMS.
 */
package com.zx.traveler.receiver;

public interface CodeListener {
	public void onCodeReceived(String code);
}
