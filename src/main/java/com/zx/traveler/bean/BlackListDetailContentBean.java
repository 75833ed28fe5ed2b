/*
 * Holds the detail of one blacklist entry as strings, each null until set. It has the fields of a
 * list row except blackId, plus reasonDetail for the longer reason text. No field is parsed or
 * validated.
 */
package com.zx.traveler.bean;

public class BlackListDetailContentBean {
	private String createDateTime;// 创建时间
	private String userTypeName; //用户类型名称
	private String userName;// 姓名
	private String mobilePhone;// 手机号码
	private String plateNumber;// 车牌号(车主)
	private String reason;// 加入黑名单原因
	/**
	 * reasonDetail is separate from reason, and setting one never fills or changes the other.
	 */
	private String reasonDetail;// 详细的加入黑名单原因
	/**
	 * The accessors are alphabetical, and each one touches only its own field.
	 */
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
	public String getReasonDetail() {
		return reasonDetail;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserTypeName() {
		return userTypeName;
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
	public void setReasonDetail(String reasonDetail) {
		this.reasonDetail = reasonDetail;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserTypeName(String userTypeName) {
		this.userTypeName = userTypeName;
	}

}
