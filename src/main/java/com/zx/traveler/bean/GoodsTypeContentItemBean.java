/*
 * Leaf of the goods type tree: a name and value pair of Strings, both null until set.
 */
package com.zx.traveler.bean;

public class GoodsTypeContentItemBean {
	private String sCodeName;
	private String sCodeValue;
	/**
	 * Accessor names keep the field's lowercase s, as in getsCodeName for sCodeName, so renaming
	 * one means renaming both.
	 */
	public String getsCodeName() {
		return sCodeName;
	}
	public String getsCodeValue() {
		return sCodeValue;
	}
	public void setsCodeName(String sCodeName) {
		this.sCodeName = sCodeName;
	}
	public void setsCodeValue(String sCodeValue) {
		this.sCodeValue = sCodeValue;
	}
}
