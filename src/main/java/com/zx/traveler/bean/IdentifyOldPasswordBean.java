/*
 * Response wrapper carrying one IdentifyOldPasswordContentBean. The field is public, so the
 * accessors and direct field access reach the same value.
 */
package com.zx.traveler.bean;

public class IdentifyOldPasswordBean extends BaseResponseBean {

	public IdentifyOldPasswordContentBean content;

	public IdentifyOldPasswordContentBean getContent() {
		return content;
	}

	public void setContent(IdentifyOldPasswordContentBean content) {
		this.content = content;
	}


}
