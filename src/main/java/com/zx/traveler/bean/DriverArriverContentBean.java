package com.zx.traveler.bean;

/** 车辆卸货 - 司机到达：应答内容，info为给用户看的提示 */
public class DriverArriverContentBean {
	private String info;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
