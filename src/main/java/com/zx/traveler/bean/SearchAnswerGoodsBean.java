/*
 * Wraps a SearchAnswerGoodsContentBean as its content, null until set, beside the fields inherited
 * from BaseResponseBean.
 */
package com.zx.traveler.bean;

public class SearchAnswerGoodsBean extends BaseResponseBean {

	public SearchAnswerGoodsContentBean content;

	public SearchAnswerGoodsContentBean getContent() {
		return content;
	}

	public void setContent(SearchAnswerGoodsContentBean content) {
		this.content = content;
	}

}
