package com.zx.traveler.bean;

/** 订单跟踪：订单各步操作的记录 */
public class OrderDetailOrderLineBean extends BaseResponseBean {
	private OrderDetailOrderLineContentBean content;

	public OrderDetailOrderLineContentBean getContent() {
		return content;
	}

	public void setContent(OrderDetailOrderLineContentBean content) {
		this.content = content;
	}
}
