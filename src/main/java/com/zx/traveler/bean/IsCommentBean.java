/*
 * Response wrapper that adds one comment-content payload to whatever BaseResponseBean already
 * carries.
 */
package com.zx.traveler.bean;

public class IsCommentBean extends BaseResponseBean {

	public IsCommentContentBean content;

	public IsCommentContentBean getContent() {
		return content;
	}

	public void setContent(IsCommentContentBean content) {
		this.content = content;
	}
	
}
