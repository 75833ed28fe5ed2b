/*
 * Extends BaseResponseBean with a private content field of type QueryPwdBadContentBean, reachable
 * only through its getter and setter.
 */
package com.zx.traveler.bean;

public class QueryPwdBadBean extends BaseResponseBean {
	private QueryPwdBadContentBean content;

	public QueryPwdBadContentBean getContent() {
		return content;
	}

	public void setContent(QueryPwdBadContentBean content) {
		this.content = content;
	}

}
