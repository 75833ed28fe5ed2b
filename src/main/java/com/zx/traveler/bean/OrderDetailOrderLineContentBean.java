package com.zx.traveler.bean;

import java.util.List;

public class OrderDetailOrderLineContentBean {
	private List<OrderDetailOrderLineContentItemBean> items;
	private int numRows;

	public List<OrderDetailOrderLineContentItemBean> getItems() {
		return items;
	}

	public int getNumRows() {
		return numRows;
	}

	public void setItems(List<OrderDetailOrderLineContentItemBean> items) {
		this.items = items;
	}

	public void setNumRows(int numRows) {
		this.numRows = numRows;
	}
}
