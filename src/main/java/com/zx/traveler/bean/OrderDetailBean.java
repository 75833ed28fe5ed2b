/*
 * Wraps one OrderDetailContentBean in a public content field that is also reachable through the
 * getter and setter.
 */
package com.zx.traveler.bean;

public class OrderDetailBean extends BaseResponseBean{
	
	public OrderDetailContentBean content;

	public OrderDetailContentBean getContent() {
		return content;
	}

	public void setContent(OrderDetailContentBean content) {
		this.content = content;
	}

}
