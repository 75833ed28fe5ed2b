/*
 * Describes one picker entry by code, name, description, type alias and sort position.
 */
package com.zx.traveler.bean;

public class CarTypePickerItemBean {

	/**
	 * codeDesc : 组合车(含头车+主挂车+后半挂车） codeName : 组合车 codeTypeAlias : vehicleTrailer
	 * codeValue : 21600050 sortId : 11
	 */

	private String codeDesc;
	private String codeName;
	private String codeTypeAlias;
	private String codeValue;
	/**
	 * sortId is an int that defaults to 0 when unset, while codeValue is a String. Ordering by
	 * sortId is therefore numeric (9 before 11), whereas codeValue compares as text ("11" before
	 * "9").
	 */
	private int sortId;

	public String getCodeDesc() {
		return codeDesc;
	}

	public String getCodeName() {
		return codeName;
	}

	public String getCodeTypeAlias() {
		return codeTypeAlias;
	}

	public String getCodeValue() {
		return codeValue;
	}

	public int getSortId() {
		return sortId;
	}

	public void setCodeDesc(String codeDesc) {
		this.codeDesc = codeDesc;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public void setCodeTypeAlias(String codeTypeAlias) {
		this.codeTypeAlias = codeTypeAlias;
	}

	public void setCodeValue(String codeValue) {
		this.codeValue = codeValue;
	}

	public void setSortId(int sortId) {
		this.sortId = sortId;
	}
}
