/*
 * Response type adding a public content field that holds the app payment request content.
 */
package com.zx.traveler.bean;

public class WeChatPayBean extends BaseResponseBean {
	
	public AppPayReqContentBean content;

	public AppPayReqContentBean getContent() {
		return content;
	}

	public void setContent(AppPayReqContentBean content) {
		this.content = content;
	}
}
