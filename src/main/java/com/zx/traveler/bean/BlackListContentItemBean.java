/*
 * Holds one blacklist row as seven strings, each null until set. Every value is kept as plain
 * text, including blackId and createDateTime, with no parsing or format check.
 */
package com.zx.traveler.bean;

public class BlackListContentItemBean {
	/**
	 * blackId is a String, so any comparison of ids is a text comparison, not a numeric one.
	 */
	private String blackId;// 黑名单id
	private String mobilePhone;// 电话号码
	private String plateNumber;// 车牌号(车主)
	/**
	 * createDateTime is stored exactly as it was set; ordering or comparing times needs parsing
	 * outside this class.
	 */
	private String createDateTime;//创建时间
	private String reason;//黑名单原因
	private String userName;// 姓名
	private String userTypeName;//用户类型名称
	/**
	 * The accessors are ordered alphabetically, not in field order, and each one only reads or
	 * replaces its own string.
	 */
	public String getBlackId() {
		return blackId;
	}
	public String getCreateDateTime() {
		return createDateTime;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	public String getPlateNumber() {
		return plateNumber;
	}
	public String getReason() {
		return reason;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserTypeName() {
		return userTypeName;
	}
	public void setBlackId(String blackId) {
		this.blackId = blackId;
	}
	public void setCreateDateTime(String createDateTime) {
		this.createDateTime = createDateTime;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserTypeName(String userTypeName) {
		this.userTypeName = userTypeName;
	}

}
