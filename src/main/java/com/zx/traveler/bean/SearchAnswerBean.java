/*
 * Wraps a SearchAnswerContentBean as its content, null until set, beside the fields inherited from
 * BaseResponseBean.
 */
package com.zx.traveler.bean;

public class SearchAnswerBean extends BaseResponseBean {

	public SearchAnswerContentBean content;

	public SearchAnswerContentBean getContent() {
		return content;
	}

	public void setContent(SearchAnswerContentBean content) {
		this.content = content;
	}

}
