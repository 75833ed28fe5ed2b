/*
 * Carries a list of BankCityInfo items together with numRows. The two are set separately, so
 * numRows is not computed from the list and can differ from its size.
 */
package com.zx.traveler.bean;

import java.util.List;

public class BankCityPickerContentBean {
	private List<BankCityInfo> items;
	private int numRows;

	public List<BankCityInfo> getItems() {
		return items;
	}

	public int getNumRows() {
		return numRows;
	}

	public void setItems(List<BankCityInfo> items) {
		this.items = items;
	}

	public void setNumRows(int numRows) {
		this.numRows = numRows;
	}

}
