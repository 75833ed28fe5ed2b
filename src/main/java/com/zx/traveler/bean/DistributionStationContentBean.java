/*
 * Serializable record of one transfer station, used alone by DistributionStationBean and as list
 * items by DistributionStationListContentBean. Every field is a public String, ids and dates
 * included, so no parsing or validation happens here. Fields can be read directly or through the
 * accessors, which only return and assign them.
 */
package com.zx.traveler.bean;

import java.io.Serializable;

/**
 * 中转站个人信息
 *
 *
 */
public class DistributionStationContentBean implements Serializable{
	/**
	 * Unlike the other fields this name starts with a capital letter; its accessors are getSts and
	 * setSts, and setSts can assign without this only because its parameter sts differs in case.
	 */
	public String Sts;
	public String addr;
	public String billId;
	public String centerId;
	public String centerName;
	/**
	 * The check date, description and operator id are kept as plain strings with no date format
	 * applied.
	 */
	public String checkDate;
	public String checkDesc;
	public String checkOpId;
	/**
	 * Province, city and county ids are strings here, unlike the int ids with -1 defaults in
	 * CityAddressBean, so comparing the two needs a conversion.
	 */
	public String cityId;
	public String countyId;
	public String createDate;
	/**
	 * eandw and nands are stored as raw strings with no format enforced.
	 */
	public String eandw;
	public String info;
	public String linkPhone;
	public String linkman;
	public String nands;
	public String provinceId;
	public String userId;
	public String userName;
	public String getAddr() {
		return addr;
	}
	public String getBillId() {
		return billId;
	}
	public String getCenterId() {
		return centerId;
	}
	public String getCenterName() {
		return centerName;
	}
	public String getCheckDate() {
		return checkDate;
	}
	public String getCheckDesc() {
		return checkDesc;
	}
	public String getCheckOpId() {
		return checkOpId;
	}
	public String getCityId() {
		return cityId;
	}
	public String getCountyId() {
		return countyId;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getEandw() {
		return eandw;
	}
	public String getInfo() {
		return info;
	}
	public String getLinkPhone() {
		return linkPhone;
	}
	public String getLinkman() {
		return linkman;
	}
	public String getNands() {
		return nands;
	}
	public String getProvinceId() {
		return provinceId;
	}
	public String getSts() {
		return Sts;
	}
	public String getUserId() {
		return userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public void setBillId(String billId) {
		this.billId = billId;
	}
	public void setCenterId(String centerId) {
		this.centerId = centerId;
	}
	public void setCenterName(String centerName) {
		this.centerName = centerName;
	}
	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}
	public void setCheckDesc(String checkDesc) {
		this.checkDesc = checkDesc;
	}
	public void setCheckOpId(String checkOpId) {
		this.checkOpId = checkOpId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public void setCountyId(String countyId) {
		this.countyId = countyId;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setEandw(String eandw) {
		this.eandw = eandw;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}
	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}
	public void setNands(String nands) {
		this.nands = nands;
	}
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
	public void setSts(String sts) {
		Sts = sts;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
}
