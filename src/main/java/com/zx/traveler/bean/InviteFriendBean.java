/*
 * Response wrapper whose private content holds an InviteFriendContentBean, reached only through
 * getContent and setContent.
 */
package com.zx.traveler.bean;

/**
 * 邀请朋友
 * 
 *
 */
public class InviteFriendBean extends BaseResponseBean {

	private InviteFriendContentBean content;

	public InviteFriendContentBean getContent() {
		return content;
	}

	public void setContent(InviteFriendContentBean content) {
		this.content = content;
	}

}
