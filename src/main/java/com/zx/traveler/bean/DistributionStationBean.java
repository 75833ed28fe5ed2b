/*
 * Response wrapper for a transfer station's own record, carrying one
 * DistributionStationContentBean in its public content field.
 */
package com.zx.traveler.bean;

/** 
 * 获得中转站个人信息 
 *
 *
 */
public class DistributionStationBean extends BaseResponseBean {
	public DistributionStationContentBean content;

	public DistributionStationContentBean getContent() {
		return content;
	}

	public void setContent(DistributionStationContentBean content) {
		this.content = content;
	}
	
}
