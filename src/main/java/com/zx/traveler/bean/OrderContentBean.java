/*
 * Holds one page of order items with paging values. The getters and setters store and return
 * values as given, and nothing checks that count, numRows or totalNum agree with the size of the
 * items list.
 */
package com.zx.traveler.bean;

import java.util.List;

public class OrderContentBean {
	private int count;
	private boolean hasNext;
	/**
	 * Null until set; getItems hands back this same list.
	 */
	private List<OrderItemBean> items;
	private int numRows;
	private int page;
	private int totalNum;
	
	public int getCount() {
		return count;
	}

	public List<OrderItemBean> getItems() {
		return items;
	}

	public int getNumRows() {
		return numRows;
	}

	public int getPage() {
		return page;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public boolean isHasNext() {
		return hasNext;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	public void setItems(List<OrderItemBean> items) {
		this.items = items;
	}

	public void setNumRows(int numRows) {
		this.numRows = numRows;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

}
