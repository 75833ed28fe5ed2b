/*
 * Pairs a title name with its value as two strings, each null until set. Nothing ties the two
 * together or checks their contents.
 */
package com.zx.traveler.bean;

public class AppriseTitleContentItemBean {
	private String titleName;
	private String titleValue;
	public String getTitleName() {
		return titleName;
	}
	public String getTitleValue() {
		return titleValue;
	}
	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}
	public void setTitleValue(String titleValue) {
		this.titleValue = titleValue;
	}

}
