package com.zx.traveler.bean;

import java.util.Map;

/**
 * 获取验证码的应答；content中registCode为下发的验证码
 */
public class ReceiveAuthCodeBean extends BaseResponseBean {

	public Map<String, Object> content;

	public Map<String, Object> getContent() {
		return content;
	}
}
