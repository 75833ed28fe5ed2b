package com.zx.traveler.bean;

/**
 * 城市信息: one row of the city_data table (a province, city or district).
 */
public class CityInfo {

	private String id;
	/** Id of the province or city this row lies in. */
	private String pId;
	private String name;
	/** SYS_PROVINCE, SYS_CITY or SYS_DISTRICT. */
	private String type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getpId() {
		return pId;
	}

	public void setpId(String pId) {
		this.pId = pId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
