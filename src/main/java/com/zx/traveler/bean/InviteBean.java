/*
 * Response wrapper carrying one InviteContentBean in a public content field that is also reachable
 * through accessors.
 */
package com.zx.traveler.bean;

public class InviteBean extends BaseResponseBean {

	public InviteContentBean content;

	public InviteContentBean getContent() {
		return content;
	}

	public void setContent(InviteContentBean content) {
		this.content = content;
	}

}
