/*
 * Wraps one OrderContentBean as content; the field is public, so callers can bypass the setter.
 */
package com.zx.traveler.bean;

public class OrderBean extends BaseResponseBean{
	public OrderContentBean content;

	public OrderContentBean getContent() {
		return content;
	}

	public void setContent(OrderContentBean content) {
		this.content = content;
	}
	
}
