package com.zx.traveler.bean;

/**
 * Content of the answer to the message-switch request (inCode 100008): the isSend value the
 * server now holds for the user.
 */
public class RecMessContentBean {

	private boolean isSend;

	public boolean isSend() {
		return isSend;
	}

	public void setSend(boolean isSend) {
		this.isSend = isSend;
	}
}
