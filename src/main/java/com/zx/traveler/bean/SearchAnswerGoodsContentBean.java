/*
 * Mirrors SearchAnswerContentBean field for field but lists SearchAnswerGoodsContentItemBean rows.
 * A page of goods results therefore carries the same count, hasNext, numRows, page and totalNum
 * values, stored as given.
 */
package com.zx.traveler.bean;

import java.util.List;

public class SearchAnswerGoodsContentBean {
	private int count;
	private boolean hasNext;
	/**
	 * hasNext and totalNum are not derived from items, so a caller that pages must read them as
	 * set, since an empty or null list says nothing about further pages.
	 */
	private List<SearchAnswerGoodsContentItemBean> items;
	private int numRows;
	private int page;
	private int totalNum;

	public int getCount() {
		return count;
	}

	public List<SearchAnswerGoodsContentItemBean> getItems() {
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

	public void setItems(List<SearchAnswerGoodsContentItemBean> items) {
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
