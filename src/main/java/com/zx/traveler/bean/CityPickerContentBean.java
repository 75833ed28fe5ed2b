/*
 * Page of city results: a reported row count next to the list of CityInfo items; nothing here
 * keeps the two in step.
 */
package com.zx.traveler.bean;

import java.util.List;

public class CityPickerContentBean {
	
	
	private int numRows;
	private List<CityInfo> items;

	public List<CityInfo> getItems() {
		return items;
	}

	public int getNumRows() {
		return numRows;
	}

	public void setItems(List<CityInfo> items) {
		this.items = items;
	}

	public void setNumRows(int numRows) {
		this.numRows = numRows;
	}
}
