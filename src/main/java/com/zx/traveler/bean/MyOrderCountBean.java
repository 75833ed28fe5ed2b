/*
 * Wraps one MyOrderCountContentBean as the content of a response built on BaseResponseBean.
 */
package com.zx.traveler.bean;

public class MyOrderCountBean extends BaseResponseBean {
	public MyOrderCountContentBean content;
	

	public MyOrderCountContentBean getContent() {
		return content;
	}

	public void setContent(MyOrderCountContentBean content) {
		this.content = content;
	}	

}
