/*
 * Wraps a BlackListDetailContentBean as a public content field on top of BaseResponseBean.
 */
package com.zx.traveler.bean;

public class BlackListDetailBean extends BaseResponseBean{
	public BlackListDetailContentBean content;

	public BlackListDetailContentBean getContent() {
		return content;
	}

	public void setContent(BlackListDetailContentBean content) {
		this.content = content;
	}
}
