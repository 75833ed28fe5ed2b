/*
 * Response wrapper for a driver arriving to unload, keeping its DriverArriverContentBean in a
 * private field reached through accessors.
 */
package com.zx.traveler.bean;

/** 
 * 车辆卸货 - 司机到达 
 *
 *
 */
public class DriverArriverBean extends BaseResponseBean {
	private DriverArriverContentBean content;

	public DriverArriverContentBean getContent() {
		return content;
	}

	public void setContent(DriverArriverContentBean content) {
		this.content = content;
	}
}
