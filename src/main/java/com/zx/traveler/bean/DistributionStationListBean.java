/*
 * Response wrapper for listing local transfer stations, carrying a
 * DistributionStationListContentBean in its public content field.
 */
package com.zx.traveler.bean;

/** 
 * 列出当地中转站
 * 
 */
public class DistributionStationListBean extends BaseResponseBean {
	public DistributionStationListContentBean content;

	public DistributionStationListContentBean getContent() {
		return content;
	}

	public void setContent(DistributionStationListContentBean content) {
		this.content = content;
	}
	
}
