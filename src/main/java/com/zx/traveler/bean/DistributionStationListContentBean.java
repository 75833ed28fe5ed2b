/*
 * Page of local transfer stations: a reported row count and the list of station records. The count
 * is stored as given and is not taken from the list size.
 */
package com.zx.traveler.bean;

import java.util.List;

/** 
 * 列出当地中转站
 * 
 */
public class DistributionStationListContentBean {
	private int numRows;
	private List<DistributionStationContentBean> items;

	public List<DistributionStationContentBean> getItems() {
		return items;
	}

	public int getNumRows() {
		return numRows;
	}

	public void setItems(List<DistributionStationContentBean> items) {
		this.items = items;
	}

	public void setNumRows(int numRows) {
		this.numRows = numRows;
	}

}
