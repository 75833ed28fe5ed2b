/*
 * Holds one page of comment definition entries plus a row count, tied to its enclosing
 * ListCommentInfoBean.
 */
package com.zx.traveler.bean;

import java.util.List;

public class ListCommentInfoContentBean {


	final ListCommentInfoBean parent;
	
	public ListCommentInfoContentBean(ListCommentInfoBean parent) {
		super();
		this.parent = parent;
	}

	public List<ListCommentInfoItemBean> items;
	/**
	 * numRows is set apart from items, so it need not equal items.size(), and it reads 0 if unset.
	 */
	public int numRows;
	public List<ListCommentInfoItemBean> getItems() {
		return items;
	}
	public int getNumRows() {
		return numRows;
	}
	public void setItems(List<ListCommentInfoItemBean> items) {
		this.items = items;
	}
	public void setNumRows(int numRows) {
		this.numRows = numRows;
	}
	
	
}
