/*
 * Response type adding a content field that carries the flow id, payment details and tn.
 */
package com.zx.traveler.bean;

public class UnionPayBean extends BaseResponseBean {
	
	public UnionPayReqContentBean content;

	public UnionPayReqContentBean getContent() {
		return content;
	}

	public void setContent(UnionPayReqContentBean content) {
		this.content = content;
	}
	
}
