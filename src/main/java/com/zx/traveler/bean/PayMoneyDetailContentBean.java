/*
 * Holds one page of a paged list: items carries the entries, and count, numRows, page, totalNum
 * and hasNext describe the page. The sample in PayMoneyDetailContentItemBean shows count 0,
 * numRows 1, totalNum 1, page 1 and hasNext false.
 */
package com.zx.traveler.bean;

import java.util.List;

public class PayMoneyDetailContentBean {
	public int count;
	public boolean hasNext;
	/**
	 * Stays null until setItems is called, so check for null before iterating.
	 */
	public List<PayMoneyDetailContentItemBean> items;
	public int numRows;
	public int page;
	public int totalNum;

	public int getCount() {
		return count;
	}

	public List<PayMoneyDetailContentItemBean> getItems() {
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

	public void setItems(List<PayMoneyDetailContentItemBean> items) {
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
