/*
 * Response wrapper whose private content holds a GoodsTypeContentBean, reachable only through
 * getContent and setContent.
 */
package com.zx.traveler.bean;

public class InsuranceGoodsTypeBean extends BaseResponseBean{

	private GoodsTypeContentBean content;

	public GoodsTypeContentBean getContent() {
		return content;
	}

	public void setContent(GoodsTypeContentBean content) {
		this.content = content;
	}


}
