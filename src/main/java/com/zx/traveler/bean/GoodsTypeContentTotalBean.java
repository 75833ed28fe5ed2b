/*
 * Middle level of the goods type tree: one group with its own bCodeName and bCodeValue plus a list
 * of GoodsTypeContentItemBean leaves. For example,
 * getBigItmeList().get(0).getSmallItemList().get(1).getsCodeValue() reaches the second leaf of the
 * first group.
 */
package com.zx.traveler.bean;

import java.util.List;

public class GoodsTypeContentTotalBean {
	
	/**
	 * Null until set; callers walking the tree must check it before iterating.
	 */
	private List<GoodsTypeContentItemBean> smallItemList;
	private String bCodeName;
	private String bCodeValue;
	public List<GoodsTypeContentItemBean> getSmallItemList() {
		return smallItemList;
	}
	public String getbCodeName() {
		return bCodeName;
	}
	public String getbCodeValue() {
		return bCodeValue;
	}
	public void setSmallItemList(List<GoodsTypeContentItemBean> smallItemList) {
		this.smallItemList = smallItemList;
	}
	public void setbCodeName(String bCodeName) {
		this.bCodeName = bCodeName;
	}
	public void setbCodeValue(String bCodeValue) {
		this.bCodeValue = bCodeValue;
	}
	
}
