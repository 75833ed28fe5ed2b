/*
 * Describes one payment record: an amount as a double, payer and receiver names, phones and ids, a
 * status code with its name, and date strings, all behind plain accessors. It implements
 * Serializable, and every field is a primitive, String or Long, so instances can be written whole
 * with Java serialization.
 */
package com.zx.traveler.bean;

import java.io.Serializable;

public class GuaranteeFreeItems implements  Serializable{
	/**
	 * Held as a double, so amounts like 0.1 + 0.2 sum to 0.30000000000000004 rather than exactly
	 * 0.3.
	 */
	private double accountDouble;
	private String channelType;
	private String createDate;
	/**
	 * The long id fields default to 0 when unset, so 0 cannot be told apart from a missing id.
	 */
	private long createId;
	private String createTime;
	private long opId;
	/**
	 * Boxed Long, unlike the other ids, so it can be null; unboxing a null orderId into a long
	 * throws NullPointerException.
	 */
	private Long  orderId;
	private long payInfoId;
	private int payInfoType;
	private String payName;
	/**
	 * An int code supplied from outside; nothing here maps its values to meanings.
	 */
	private int payOrReceive;
	private String payPhone;
	private long payUserId;
	private String receiveName;
	private String receivePhone;
	private long receiveUserId;
	private String remark;
	/**
	 * status and statusName are set separately and never kept in step by this class.
	 */
	private int status;
	private String statusName;
	public double getAccountDouble() {
		return accountDouble;
	}
	public String getChannelType() {
		return channelType;
	}
	public String getCreateDate() {
		return createDate;
	}
	public long getCreateId() {
		return createId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public long getOpId() {
		return opId;
	}
	public Long getOrderId() {
		return orderId;
	}
	public long getPayInfoId() {
		return payInfoId;
	}
	public int getPayInfoType() {
		return payInfoType;
	}
	public String getPayName() {
		return payName;
	}
	public int getPayOrReceive() {
		return payOrReceive;
	}
	public String getPayPhone() {
		return payPhone;
	}
	public long getPayUserId() {
		return payUserId;
	}
	public String getReceiveName() {
		return receiveName;
	}
	public String getReceivePhone() {
		return receivePhone;
	}
	public long getReceiveUserId() {
		return receiveUserId;
	}
	public String getRemark() {
		return remark;
	}
	public int getStatus() {
		return status;
	}
	public String getStatusName() {
		return statusName;
	}
	public void setAccountDouble(double accountDouble) {
		this.accountDouble = accountDouble;
	}
	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setCreateId(long createId) {
		this.createId = createId;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setOpId(long opId) {
		this.opId = opId;
	}
	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}
	public void setPayInfoId(long payInfoId) {
		this.payInfoId = payInfoId;
	}
	public void setPayInfoType(int payInfoType) {
		this.payInfoType = payInfoType;
	}
	public void setPayName(String payName) {
		this.payName = payName;
	}
	public void setPayOrReceive(int payOrReceive) {
		this.payOrReceive = payOrReceive;
	}
	public void setPayPhone(String payPhone) {
		this.payPhone = payPhone;
	}
	public void setPayUserId(long payUserId) {
		this.payUserId = payUserId;
	}
	public void setReceiveName(String receiveName) {
		this.receiveName = receiveName;
	}
	public void setReceivePhone(String receivePhone) {
		this.receivePhone = receivePhone;
	}
	public void setReceiveUserId(long receiveUserId) {
		this.receiveUserId = receiveUserId;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
	
	

}
