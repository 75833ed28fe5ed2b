/*
 * Response wrapper for the local city picker, carrying its result as a CityPickerContentBean in
 * the public content field.
 */
package com.zx.traveler.bean;

/**
 * 
 * 选择当地城市
 * 
 * 
 */
public class CityPickerBean extends BaseResponseBean {
	

	public CityPickerContentBean content;

	public CityPickerContentBean getContent() {
		return content;
	}

	public void setContent(CityPickerContentBean content) {
		this.content = content;
	}

}
