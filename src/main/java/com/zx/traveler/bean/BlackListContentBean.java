/*
 * Holds one page of blacklist rows together with its paging values: count, page, totalNum and
 * hasNext. When never set, the ints read 0, hasNext reads false and items reads null. None of
 * these values is checked against the list or against each other.
 */
package com.zx.traveler.bean;

import java.util.List;

public class BlackListContentBean {
	private int count;// 列表条数
	private boolean hasNext;
	private List<BlackListContentItemBean> items;
	private int page;//当前页码
	private int totalNum;//列表总数


	public int getCount() {
		return count;
	}

	public List<BlackListContentItemBean> getItems() {
		return items;
	}

	public int getPage() {
		return page;
	}

	public int getTotalNum() {
		return totalNum;
	}

	/**
	 * Because the boolean field is named hasNext, the is-prefixed getter comes out as isHasNext.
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

	public void setItems(List<BlackListContentItemBean> items) {
		this.items = items;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

}
