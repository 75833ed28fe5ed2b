/*
 * Holds one page of AppraiseManagerContentItemBean entries together with the paging values count,
 * page, numRows, totalNum and hasNext, each stored as given. The bean computes none of them from
 * the others, so hasNext and totalNum can disagree with items, and items stays null until set.
 */
package com.zx.traveler.bean;

import java.util.List;

public class AppraiseManagerContentBean {

	private int count;
	private boolean hasNext;
	private List<AppraiseManagerContentItemBean> items;
	private int numRows;
	private int page;
	private int totalNum;

	public int getCount() {
		return count;
	}

	public List<AppraiseManagerContentItemBean> getItems() {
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

	public void setItems(List<AppraiseManagerContentItemBean> items) {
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
