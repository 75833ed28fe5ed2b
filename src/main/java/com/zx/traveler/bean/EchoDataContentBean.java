/*
 * Holds a list of EchoDataItemBean entries with a separate numRows count; nothing ties numRows to
 * the list's size.
 */
package com.zx.traveler.bean;

import java.util.List;

public class EchoDataContentBean {
	 private List<EchoDataItemBean> items;
	 private int numRows;
	public List<EchoDataItemBean> getItems() {
		return items;
	}
	public int getNumRows() {
		return numRows;
	}
	public void setItems(List<EchoDataItemBean> items) {
		this.items = items;
	}
	public void setNumRows(int numRows) {
		this.numRows = numRows;
	}
	 

}
