/*
 * Describes one bound bank card as a Serializable value with a public no-argument constructor and
 * one getter and setter per field. acctId, relSeq and userId are longs and sts is an int, so they
 * read 0 when unset, while the string fields read null. No accessor validates or transforms its
 * value.
 */
package com.zx.traveler.bean;

import java.io.Serializable;

public class BoundBankCardContentBean implements Serializable {
	/**
	 * serialVersionUID is fixed at 1L, and Java serialization compares it when reading back a
	 * stored instance. Field changes that keep this value load old data only as far as Java's
	 * compatibility rules allow.
	 */
	private static final long serialVersionUID = 1L;

	private long acctId;

	private String acctName;

	private String acctNo;

	private String bankId;

	private String bankName;

	private String billId;

	private String cityName;

	private String identification;

	private String provinceName;

	private long relSeq;

	/**
	 * sts is an int code, while stsName and stsDate are separate strings. Nothing here keeps the
	 * three consistent.
	 */
	private int sts;

	private String stsDate;

	private String stsName;

	private long userId;

	/**
	 * The explicit empty constructor keeps a public no-argument constructor available. Removing it
	 * stays harmless only while no other constructor is declared.
	 */
	public BoundBankCardContentBean() {

	}

	/**
	 * This static accessor returns the fixed serialVersionUID constant and does not depend on any
	 * instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public long getAcctId() {
		return acctId;
	}

	public String getAcctName() {
		return acctName;
	}

	public String getAcctNo() {
		return acctNo;
	}

	public String getBankId() {
		return bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBillId() {
		return billId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getIdentification() {
		return identification;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public long getRelSeq() {
		return relSeq;
	}

	public int getSts() {
		return sts;
	}

	public String getStsDate() {
		return stsDate;
	}

	public String getStsName() {
		return stsName;
	}

	public long getUserId() {
		return userId;
	}

	public void setAcctId(long acctId) {
		this.acctId = acctId;
	}

	public void setAcctName(String acctName) {
		this.acctName = acctName;
	}

	public void setAcctNo(String acctNo) {
		this.acctNo = acctNo;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setIdentification(String identification) {
		this.identification = identification;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setRelSeq(long relSeq) {
		this.relSeq = relSeq;
	}

	public void setSts(int sts) {
		this.sts = sts;
	}

	public void setStsDate(String stsDate) {
		this.stsDate = stsDate;
	}

	public void setStsName(String stsName) {
		this.stsName = stsName;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
