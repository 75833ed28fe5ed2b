/*
 * Wraps one MyGoodsSourceContentBean as the content of a response built on BaseResponseBean.
 */
package com.zx.traveler.bean;

public class MyGoodsBean extends BaseResponseBean {
	public MyGoodsSourceContentBean content;
	

	public MyGoodsSourceContentBean getContent() {
		return content;
	}

	public void setContent(MyGoodsSourceContentBean content) {
		this.content = content;
	}	

}
