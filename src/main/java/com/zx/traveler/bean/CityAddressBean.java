/*
 * Keeps one process-wide province, city and county selection, each as an id and a display text, in
 * a single instance created at class load and returned by getInstance. Ids start at -1 and texts
 * at null; clearBean sets the ids back to -1 but the texts to empty strings, and both emptiness
 * checks treat null and empty text alike.
 */
package com.zx.traveler.bean;

import java.io.Serializable;

/**
 * 
 * 全局保存省市县行政区域信息
 * 
 * 
 */
public class CityAddressBean implements Serializable {

	private int provinceId = -1;
	private int cityId = -1;
	private int countyId = -1;
	private String provinceText;
	private String cityText;
	private String countyText;
	
	/**
	 * The private constructor makes getInstance the only way to reach this object, so every caller
	 * reads and changes the same fields.
	 */
	private static final CityAddressBean single = new CityAddressBean();

	private CityAddressBean() {
	}

	public static CityAddressBean getInstance() {
		return single;
	}
	
	private static final long serialVersionUID = 1L;
		
	/** 清空对象中的数据 */
	public void clearBean() {
		this.provinceId = -1;
		this.cityId = -1;
		this.countyId = -1;
		this.provinceText = "";
		this.cityText = "";
		this.countyText = "";
	}

	public int getCityId() {
		return cityId;
	}

	public String getCityText() {
		return cityText;
	}

	public int getCountyId() {
		return countyId;
	}

	public String getCountyText() {
		return countyText;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public String getProvinceText() {
		return provinceText;
	}
	
	/** 判断信息是否显示完全 */
	public boolean isBeanEmpty() {
		// Only the texts are checked: a county id of -1 with all three texts set still counts as
		// complete, while any null or empty text returns true.
		if (provinceText == null || "".equals(provinceText)
				|| cityText == null || "".equals(cityText)
				|| countyText == null || "".equals(countyText)) {
			return true;
		}
		return false;
	}
	
	/** 判断信息是否显示完全(不包括区域) */
	public boolean isBeanEmptyExceptCounty() {
		if (provinceText == null || "".equals(provinceText)
				|| cityText == null || "".equals(cityText)) {
			return true;
		}
		return false;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setCityText(String cityText) {
		this.cityText = cityText;
	}

	public void setCountyId(int countyId) {
		this.countyId = countyId;
	}

	public void setCountyText(String countyText) {
		this.countyText = countyText;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public void setProvinceText(String provinceText) {
		this.provinceText = provinceText;
	}

}
