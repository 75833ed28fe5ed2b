/*
 * Response wrapper that adds one list-of-comment-definitions payload to the BaseResponseBean
 * fields.
 */
package com.zx.traveler.bean;

public class ListCommentInfoBean extends BaseResponseBean {

	
	public ListCommentInfoContentBean content;

	public ListCommentInfoContentBean getContent() {
		return content;
	}

	public void setContent(ListCommentInfoContentBean content) {
		this.content = content;
	}
	
}
