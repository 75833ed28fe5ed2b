/*
 * Wraps a BoundBankCardContentBean as a public content field on top of BaseResponseBean.
 */
package com.zx.traveler.bean;

public class BoundBankCardBean extends BaseResponseBean {
	public BoundBankCardContentBean content;

	public BoundBankCardContentBean getContent() {
		return content;
	}

	public void setContent(BoundBankCardContentBean content) {
		this.content = content;
	}

}
