/*
 * Wraps a CarDetailContentBean as a public content field on top of BaseResponseBean.
 */
package com.zx.traveler.bean;

/**
 * 车辆详情
 *
 */
public class CarDetailBean extends BaseResponseBean{
	public CarDetailContentBean content;

	public CarDetailContentBean getContent() {
		return content;
	}

	public void setContent(CarDetailContentBean content) {
		this.content = content;
	}
}
