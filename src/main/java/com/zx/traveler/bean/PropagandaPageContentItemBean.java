/*
 * Holds one code entry made of a description, a display name, a type alias, a value and a sort
 * position, each with a plain getter and setter.
 */
package com.zx.traveler.bean;

public class PropagandaPageContentItemBean {

	private String codeDesc; // 资源类型
	private String codeName; // 车源信息
	private String codeTypeAlias; // cntype
	/**
	 * Kept as text even though the sample value is 1, so compare it with "1".equals, not ==, which
	 * tests whether two String objects are the same object.
	 */
	private String codeValue; // 1
	/**
	 * Primitive int that starts at 0, the sample value; sorting by it is left to callers.
	 */
	private int sortId; // 0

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
