/*
 * Carries a list of CarDetailContentItemBean items with a numRows count. The two are set
 * independently, so numRows is not computed from the list and can differ from its size.
 */
package com.zx.traveler.bean;

import java.util.List;

public class CarDetailContentBean {
	private List<CarDetailContentItemBean> items;
	private int numRows;

	public List<CarDetailContentItemBean> getItems() {
		return items;
	}

	public int getNumRows() {
		return numRows;
	}

	public void setItems(List<CarDetailContentItemBean> items) {
		this.items = items;
	}

	public void setNumRows(int numRows) {
		this.numRows = numRows;
	}
}
