package com.zx.traveler.bean;

/**
 * 车辆详情的应答；content为一辆车
 */
public class MyCarItemContentBean extends BaseResponseBean {

	public CarItemBean content;

	public CarItemBean getContent() {
		return content;
	}
}
