/*
 * Wraps a BlackListContentBean as a public content field on top of BaseResponseBean.
 */
package com.zx.traveler.bean;

public class BlackListBean extends BaseResponseBean{
	public BlackListContentBean content;

	public BlackListContentBean getContent() {
		return content;
	}

	public void setContent(BlackListContentBean content) {
		this.content = content;
	}
}
