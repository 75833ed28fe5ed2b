/*
 * Extends BaseResponseBean with one content field of type PayMoneyDetailContentBean, read and
 * written through a plain getter and setter.
 */
package com.zx.traveler.bean;

public class PayMoneyDetailBean extends BaseResponseBean {
	public PayMoneyDetailContentBean content;

	public PayMoneyDetailContentBean getContent() {
		return content;
	}

	public void setContent(PayMoneyDetailContentBean content) {
		this.content = content;
	}
}
