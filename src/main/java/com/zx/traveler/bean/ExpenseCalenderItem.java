/*
 * Describes one expense entry as amount strings, an int cost type with its display name, a
 * creation time and title date as text, and an int type, all behind plain accessors.
 */
package com.zx.traveler.bean;

public class ExpenseCalenderItem {
	
	/**
	 * amount and currentAmount are Strings, so the caller must parse them before adding or
	 * comparing values.
	 */
	private String amount;
	/**
	 * costType and costTypeName are stored separately; changing the code does not update the name.
	 */
	private int  costType;
	private String costTypeName;
	private String createTime;
	private String currentAmount;
	private String subjectName;
	private String titleDateString;
	/**
	 * Unset int fields read as 0, which callers cannot tell apart from a real 0 value.
	 */
	private int type;
	public String getAmount() {
		return amount;
	}
	public int getCostType() {
		return costType;
	}
	public String getCostTypeName() {
		return costTypeName;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getCurrentAmount() {
		return currentAmount;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public String getTitleDateString() {
		return titleDateString;
	}
	public int getType() {
		return type;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setCostType(int costType) {
		this.costType = costType;
	}
	public void setCostTypeName(String costTypeName) {
		this.costTypeName = costTypeName;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setCurrentAmount(String currentAmount) {
		this.currentAmount = currentAmount;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	public void setTitleDateString(String titleDateString) {
		this.titleDateString = titleDateString;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	
}
