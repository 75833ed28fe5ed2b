/*
 * Carries fourteen String values for one record, including a position given as latitude and
 * longitude text. Values are reached through getter and setter pairs plus a toString that prints
 * them all. The class implements Serializable and every field is a String, so Java serialization
 * can write each instance in full.
 */
package com.zx.traveler.bean;

import java.io.Serializable;

/**
 * 车辆信息
 * 
 */
public class CarInfo implements Serializable {

	/**
	 * All fourteen fields share this single declaration and are private Strings that start as
	 * null. Latitude and longitude are text, so code that computes with them must parse them and
	 * handle null or malformed values.
	 */
	private String carSourceId,

	latitude,

	longitude,

	url,

	userId,

	userName,

	vehicleLength,

	vehicleLengthName, vehicleStatus, vehicleStatusName, vehicleType,

	vehicleTypeName, isCarAudit, isCertification;

	public String getCarSourceId() {
		return carSourceId;
	}

	public String getIsCarAudit() {
		return isCarAudit;
	}

	public String getIsCertification() {
		return isCertification;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getUrl() {
		return url;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getVehicleLength() {
		return vehicleLength;
	}

	public String getVehicleLengthName() {
		return vehicleLengthName;
	}

	public String getVehicleStatus() {
		return vehicleStatus;
	}

	public String getVehicleStatusName() {
		return vehicleStatusName;
	}

	public String getVehicleType() {
		return vehicleType;
	}

	public String getVehicleTypeName() {
		return vehicleTypeName;
	}

	public void setCarSourceId(String carSourceId) {
		this.carSourceId = carSourceId;
	}

	public void setIsCarAudit(String isCarAudit) {
		this.isCarAudit = isCarAudit;
	}

	public void setIsCertification(String isCertification) {
		this.isCertification = isCertification;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setVehicleLength(String vehicleLength) {
		this.vehicleLength = vehicleLength;
	}

	/**
	 * vehicleLength, vehicleStatus and vehicleType each have a matching Name field stored
	 * separately, so setting one never updates the other.
	 */
	public void setVehicleLengthName(String vehicleLengthName) {
		this.vehicleLengthName = vehicleLengthName;
	}

	public void setVehicleStatus(String vehicleStatus) {
		this.vehicleStatus = vehicleStatus;
	}

	public void setVehicleStatusName(String vehicleStatusName) {
		this.vehicleStatusName = vehicleStatusName;
	}

	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

	public void setVehicleTypeName(String vehicleTypeName) {
		this.vehicleTypeName = vehicleTypeName;
	}

	@Override
	public String toString() {
		return "CarInfo [carSourceId=" + carSourceId + ", latitude=" + latitude
				+ ", longitude=" + longitude + ", url=" + url + ", userId="
				+ userId + ", userName=" + userName + ", vehicleLength="
				+ vehicleLength + ", vehicleLengthName=" + vehicleLengthName
				+ ", vehicleStatus=" + vehicleStatus + ", vehicleStatusName="
				+ vehicleStatusName + ", vehicleType=" + vehicleType
				+ ", vehicleTypeName=" + vehicleTypeName + ", isCarAudit="
				+ isCarAudit + ", isCertification=" + isCertification + "]";
	}

}
