/*
 * Holds one province, city and county selection as ids and display texts in ordinary instances
 * rather than a shared one. copyCityAddressBean overwrites all six fields from a CityAddressBean,
 * so a caller can keep a snapshot of the shared selection; changing the ids on the shared instance
 * afterwards leaves the copied ints unchanged.
 */
package com.zx.traveler.bean;

import java.io.Serializable;

/**
 * 
 * 保存单次省市县行政区域信息。
 * @see CityAddressBean，存有单例城市信息bean，可拷贝对象至此。
 *
 */
public class CityAddressCommonBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int provinceId = -1;
	private int cityId = -1;
	private int countyId = -1;
	private String provinceText;
	private String cityText;
	private String countyText;
	public void clearBean() {
		this.provinceId = -1;
		this.cityId = -1;
		this.countyId = -1;
		this.provinceText = "";
		this.cityText = "";
		this.countyText = "";
	}
	/** 拷贝同属性对象 */
	public void copyCityAddressBean(CityAddressBean bean) {
		// A null bean throws NullPointerException here; null texts in the source are copied as
		// null, not turned into empty strings.
		this.provinceId = bean.getProvinceId();
		this.cityId = bean.getCityId();
		this.countyId = bean.getCountyId();
		this.provinceText = bean.getProvinceText();
		this.cityText = bean.getCityText();
		this.countyText = bean.getCountyText();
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
		// Returns true if any of the three texts is null or empty; ids are not checked.
		if (provinceText == null || "".equals(provinceText)
				|| cityText == null || "".equals(cityText)
				|| countyText == null || "".equals(countyText)) {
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
