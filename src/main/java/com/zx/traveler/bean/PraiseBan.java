/*
 * Extends BaseResponseBean with one content field of type AppriseContentBean, read and written
 * through a plain getter and setter.
 */
package com.zx.traveler.bean;

public class PraiseBan extends BaseResponseBean {

	public AppriseContentBean content;

	public AppriseContentBean getContent() {
		return content;
	}

	public void setContent(AppriseContentBean content) {
		this.content = content;
	}

}
