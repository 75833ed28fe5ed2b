/*
 * Extends BaseResponseBean with one content field of type PhoneTypeContentBean, read and written
 * through a plain getter and setter.
 */
package com.zx.traveler.bean;

public class PhoneTypeBean extends BaseResponseBean {
	public PhoneTypeContentBean content;

	public PhoneTypeContentBean getContent() {
		return content;
	}

	public void setContent(PhoneTypeContentBean content) {
		this.content = content;
	}

}
