package com.zx.traveler.bean;

/** 订单跟踪的一条记录：操作时间和操作名称 */
public class OrderDetailOrderLineContentItemBean {
	private String operDate;
	private String operName;

	public String getOperDate() {
		return operDate;
	}

	public String getOperName() {
		return operName;
	}

	public void setOperDate(String operDate) {
		this.operDate = operDate;
	}

	public void setOperName(String operName) {
		this.operName = operName;
	}
}
