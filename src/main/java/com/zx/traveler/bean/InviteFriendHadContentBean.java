/*
 * One page of invitation records, laid out like InsuranceListContentBean: page, count, totalNum,
 * hasNext and the items.
 */
package com.zx.traveler.bean;

import java.util.List;

public class InviteFriendHadContentBean {
	private int page;
	private int count;
	private int totalNum;
	/**
	 * Taken as supplied rather than computed from page, count and totalNum; items stays null if
	 * never set.
	 */
	private boolean hasNext;
	private List<InviteFriendHadItemBean> items;

	public int getCount() {
		return count;
	}

	public List<InviteFriendHadItemBean> getItems() {
		return items;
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

	public void setItems(List<InviteFriendHadItemBean> items) {
		this.items = items;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

}
