/*
 * Response wrapper whose private content holds an InviteFriendHadContentBean page, reached through
 * getContent and setContent.
 */
package com.zx.traveler.bean;

public class InviteFriendHadBean extends BaseResponseBean {

	private InviteFriendHadContentBean content;

	public InviteFriendHadContentBean getContent() {
		return content;
	}

	public void setContent(InviteFriendHadContentBean content) {
		this.content = content;
	}

}
