/*
 * Holds one page of GuaranteeFreeItems with the paging values count, page, totalNum and hasNext;
 * each is set independently, so none is checked against the list size.
 */
package com.zx.traveler.bean;

import java.util.ArrayList;

public class GuaranteeFreeContentBean {
	/**
	 * The int paging fields read as 0 until set, and hasNext reads false.
	 */
	private int count;
	private boolean hasNext;
	private int page;
	private int totalNum;
	/**
	 * Declared as ArrayList, so setItems needs that concrete type; it is null until set.
	 */
	private ArrayList<GuaranteeFreeItems> items;
	public int getCount() {
		return count;
	}
	public ArrayList<GuaranteeFreeItems> getItems() {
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
	public void setItems(ArrayList<GuaranteeFreeItems> items) {
		this.items = items;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	
	
}
