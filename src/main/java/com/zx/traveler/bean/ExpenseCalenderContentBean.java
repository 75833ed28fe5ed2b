/*
 * Holds a page of ExpenseCalenderItem entries with an info message, a hasNext flag and a numRows
 * count, each set independently.
 */
package com.zx.traveler.bean;

import java.util.ArrayList;

public class ExpenseCalenderContentBean {
	/**
	 * Starts as an empty string rather than null, so getInfo returns "" until setInfo is called;
	 * setInfo(null) still stores null.
	 */
	private String info="";
	private boolean hasNext;
	private int numRows;
	/**
	 * Declared as ArrayList rather than List, so setItems only accepts that concrete type; it
	 * stays null until set.
	 */
	private ArrayList<ExpenseCalenderItem> items;

	public String getInfo() {
		return info;
	}

	public ArrayList<ExpenseCalenderItem> getItems() {
		return items;
	}
	public int getNumRows() {
		return numRows;
	}
	public boolean isHasNext() {
		return hasNext;
	} 
	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}
	public void setInfo(String info) {
		this.info = info;
	}

	public void setItems(ArrayList<ExpenseCalenderItem> items) {
		this.items = items;
	}
	public void setNumRows(int numRows) {
		this.numRows = numRows;
	}
}
