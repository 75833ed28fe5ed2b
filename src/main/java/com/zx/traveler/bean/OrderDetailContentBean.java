/*
 * Holds the detail item list with a numRows value; nothing ties numRows to the list's size, and
 * items stays null until set.
 */
package com.zx.traveler.bean;

import java.util.List;

public class OrderDetailContentBean {
	private List<OrderDetailContentItemBean> items;
	private int numRows;

	public List<OrderDetailContentItemBean> getItems() {
		return items;
	}

	public int getNumRows() {
		return numRows;
	}

	public void setItems(List<OrderDetailContentItemBean> items) {
		this.items = items;
	}

	public void setNumRows(int numRows) {
		this.numRows = numRows;
	}

}
