/*
 * Extends BaseResponseBean with a public AppraiseManagerContentBean content field, so callers can
 * read it directly or through the plain accessors.
 */
package com.zx.traveler.bean;

public class AppraiseManagerBean extends BaseResponseBean {
	public AppraiseManagerContentBean content;

	public AppraiseManagerContentBean getContent() {
		return content;
	}

	public void setContent(AppraiseManagerContentBean content) {
		this.content = content;
	}

}
