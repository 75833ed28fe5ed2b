package com.zx.traveler.bean;

import java.util.List;

/**
 * 我的关注：一页线路列表。
 */
public class MyAttentionContentBean {
	public int count;
	public boolean hasNext;
	public List<MyAttentionContentItemBean> items;
	public int page;
	public int totalNum;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isHasNext() {
		return hasNext;
	}

	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	public List<MyAttentionContentItemBean> getItems() {
		return items;
	}

	public void setItems(List<MyAttentionContentItemBean> items) {
		this.items = items;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
}
