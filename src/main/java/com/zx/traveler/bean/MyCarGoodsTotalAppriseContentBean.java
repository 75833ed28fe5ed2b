package com.zx.traveler.bean;

import java.util.List;

public class MyCarGoodsTotalAppriseContentBean {
	private List<MyCarGoodsTotalAppriseContentItemBean> items;
	private int numRows;

	public List<MyCarGoodsTotalAppriseContentItemBean> getItems() {
		return items;
	}

	public int getNumRows() {
		return numRows;
	}

	public void setItems(List<MyCarGoodsTotalAppriseContentItemBean> items) {
		this.items = items;
	}

	public void setNumRows(int numRows) {
		this.numRows = numRows;
	}
}
