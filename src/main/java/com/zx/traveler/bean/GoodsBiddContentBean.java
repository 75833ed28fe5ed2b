/*
 * Holds a list of GoodsBiddContentItemBean entries and a numRows count; nothing keeps numRows
 * equal to the list size.
 */
package com.zx.traveler.bean;

import java.util.List;

public class GoodsBiddContentBean {
	private List<GoodsBiddContentItemBean> items;
	private int numRows;
	public List<GoodsBiddContentItemBean> getItems() {
		return items;
	}
	public int getNumRows() {
		return numRows;
	}
	/**
	 * Stores the caller's list reference directly, so later changes to that list show through
	 * getItems.
	 */
	public void setItems(List<GoodsBiddContentItemBean> items) {
		this.items = items;
	}
	public void setNumRows(int numRows) {
		this.numRows = numRows;
	}

}
