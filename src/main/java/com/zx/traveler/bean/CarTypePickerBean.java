/*
 * Wraps one CarTypePickerContentBean in a BaseResponseBean subtype, reachable through the public
 * field or its accessors.
 */
package com.zx.traveler.bean;

public class CarTypePickerBean extends BaseResponseBean {

	public CarTypePickerContentBean content;

	public CarTypePickerContentBean getContent() {
		return content;
	}

	public void setContent(CarTypePickerContentBean content) {
		this.content = content;
	}
}
