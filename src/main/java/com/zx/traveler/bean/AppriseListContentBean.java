/*
 * Holds one page of AppriseListContentItemBean entries together with the paging values count,
 * page, numRows, totalNum and hasNext, each stored as given. Nothing here derives one value from
 * another, so hasNext and totalNum can disagree with items, and items is null until set.
 */
package com.zx.traveler.bean;

import java.util.List;

public class AppriseListContentBean {

	private int count;
	private boolean hasNext;
	private List<AppriseListContentItemBean> items;
	private int numRows;
	private int page;
	private int totalNum;

	public int getCount() {
		return count;
	}

	public List<AppriseListContentItemBean> getItems() {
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
	
	/**
	 * The boolean getter uses the is prefix, so bean-convention tools see the property as hasNext.
	 */
	public boolean isHasNext() {
		return hasNext;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	public void setItems(List<AppriseListContentItemBean> items) {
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
