/*
 * Wraps a BankCityPickerContentBean as a public content field on top of BaseResponseBean.
 */
package com.zx.traveler.bean;

public class BankCityPickerBean extends BaseResponseBean {
	public BankCityPickerContentBean content;

	public BankCityPickerContentBean getContent() {
		return content;
	}

	public void setContent(BankCityPickerContentBean content) {
		this.content = content;
	}
}
