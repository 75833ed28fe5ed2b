/*
 * Stores thirty-nine values for one record in getter and setter pairs, plus a toString that lists
 * every field. Five values are int: vehicleType, vehicleStatus, counts, vehicleLoad and
 * vehicleTrailer; every other field, including their Name counterparts, is a String. No method
 * reads or changes any field but its own, so fields can be set in any order and nothing keeps
 * related fields in step.
 */
package com.zx.traveler.bean;

public class CarItemBean {

	/**
	 * String fields start as null and are stored as given, with no format or length check on text
	 * such as this contact number.
	 */
	private String contactNumber;
	private String returnTypeName;
	private String vehicleStatusName;
	private String vehicleLength;
	private String vehicleTypeName;
	private String vehicleLengthName;
	/**
	 * returnType and returnTypeName are separate fields, so setting one leaves the other
	 * unchanged.
	 */
	private String returnType;
	private String linkMan;
	private String vehicleloadName;
	private String vehicleCode;
	private String plateNumber;
	private String vehicleTrailerName;
	private String compsEvaluation;
	private String personUrl;
	/**
	 * This int code has a separate String counterpart in vehicleTypeName. It defaults to 0 when
	 * never set, so a 0 may mean unset rather than a real code.
	 */
	private int vehicleType;
	private int vehicleStatus;
	/**
	 * A plain int with no bound: it can hold negative values, and it reads 0 when unset.
	 */
	private int counts;
	private int vehicleLoad;
	private int vehicleTrailer;
	private String lightGoodsSquare;
	private String nands;
	private String eandw;
	/**
	 * vehiclepictureUrl and vehicpictureUrl are two independent fields with similar names. Each
	 * has its own accessors and prints separately in toString, so writing one does not fill the
	 * other. The same holds for the identificationCardUrl/idenCardUrl,
	 * drivingLicenseUrl/driLicenseUrl and adriverLicenseUrl/adrLicenseUrl pairs.
	 */
	private String vehiclepictureUrl;
	private String vehicpictureUrl;
	private String identificationCardUrl;
	private String idenCardUrl;
	private String drivingLicenseUrl;
	private String driLicenseUrl;
	private String adriverLicenseUrl;
	private String adrLicenseUrl;
	/**
	 * These four fields sit beside the URL fields but are stored apart from them, and no method
	 * derives one from the other.
	 */
	private String vehiclepicture;
	private String identificationCard;
	private String drivingLicense;
	private String adriverLicense;
	/**
	 * veritySts, isDoing and isCertification are String flags, so tests must compare against the
	 * exact stored text and allow for null.
	 */
	private String veritySts;
	private String vehicleAddress;
	private String isDoing;
	private String isCertification;
	private String carsLinkMan;

	public String getAdrLicenseUrl() {
		return adrLicenseUrl;
	}

	public String getAdriverLicense() {
		return adriverLicense;
	}

	public String getAdriverLicenseUrl() {
		return adriverLicenseUrl;
	}

	public String getCarsLinkMan() {
		return carsLinkMan;
	}

	public String getCompsEvaluation() {
		return compsEvaluation;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public int getCounts() {
		return counts;
	}

	public String getDriLicenseUrl() {
		return driLicenseUrl;
	}

	public String getDrivingLicense() {
		return drivingLicense;
	}

	public String getDrivingLicenseUrl() {
		return drivingLicenseUrl;
	}

	public String getEandw() {
		return eandw;
	}

	public String getIdenCardUrl() {
		return idenCardUrl;
	}

	public String getIdentificationCard() {
		return identificationCard;
	}

	public String getIdentificationCardUrl() {
		return identificationCardUrl;
	}

	public String getIsCertification() {
		return isCertification;
	}

	public String getIsDoing() {
		return isDoing;
	}

	public String getLightGoodsSquare() {
		return lightGoodsSquare;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public String getNands() {
		return nands;
	}

	public String getPersonUrl() {
		return personUrl;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public String getReturnType() {
		return returnType;
	}

	public String getReturnTypeName() {
		return returnTypeName;
	}

	public String getVehicleAddress() {
		return vehicleAddress;
	}

	public String getVehicleCode() {
		return vehicleCode;
	}

	public String getVehicleLength() {
		return vehicleLength;
	}

	public String getVehicleLengthName() {
		return vehicleLengthName;
	}

	public int getVehicleLoad() {
		return vehicleLoad;
	}

	/**
	 * Returns the int code only; the String counterpart is held in vehicleStatusName.
	 */
	public int getVehicleStatus() {
		return vehicleStatus;
	}

	public String getVehicleStatusName() {
		return vehicleStatusName;
	}

	public int getVehicleTrailer() {
		return vehicleTrailer;
	}

	public String getVehicleTrailerName() {
		return vehicleTrailerName;
	}

	public int getVehicleType() {
		return vehicleType;
	}

	public String getVehicleTypeName() {
		return vehicleTypeName;
	}

	public String getVehicleloadName() {
		return vehicleloadName;
	}

	public String getVehiclepicture() {
		return vehiclepicture;
	}

	public String getVehiclepictureUrl() {
		return vehiclepictureUrl;
	}

	public String getVehicpictureUrl() {
		return vehicpictureUrl;
	}

	public String getVeritySts() {
		return veritySts;
	}

	public void setAdrLicenseUrl(String adrLicenseUrl) {
		this.adrLicenseUrl = adrLicenseUrl;
	}

	public void setAdriverLicense(String adriverLicense) {
		this.adriverLicense = adriverLicense;
	}

	public void setAdriverLicenseUrl(String adriverLicenseUrl) {
		this.adriverLicenseUrl = adriverLicenseUrl;
	}

	public void setCarsLinkMan(String carsLinkMan) {
		this.carsLinkMan = carsLinkMan;
	}

	public void setCompsEvaluation(String compsEvaluation) {
		this.compsEvaluation = compsEvaluation;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}

	public void setDriLicenseUrl(String driLicenseUrl) {
		this.driLicenseUrl = driLicenseUrl;
	}

	public void setDrivingLicense(String drivingLicense) {
		this.drivingLicense = drivingLicense;
	}

	public void setDrivingLicenseUrl(String drivingLicenseUrl) {
		this.drivingLicenseUrl = drivingLicenseUrl;
	}

	public void setEandw(String eandw) {
		this.eandw = eandw;
	}

	public void setIdenCardUrl(String idenCardUrl) {
		this.idenCardUrl = idenCardUrl;
	}

	public void setIdentificationCard(String identificationCard) {
		this.identificationCard = identificationCard;
	}

	public void setIdentificationCardUrl(String identificationCardUrl) {
		this.identificationCardUrl = identificationCardUrl;
	}

	public void setIsCertification(String isCertification) {
		this.isCertification = isCertification;
	}

	public void setIsDoing(String isDoing) {
		this.isDoing = isDoing;
	}

	public void setLightGoodsSquare(String lightGoodsSquare) {
		this.lightGoodsSquare = lightGoodsSquare;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public void setNands(String nands) {
		this.nands = nands;
	}

	public void setPersonUrl(String personUrl) {
		this.personUrl = personUrl;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	public void setReturnTypeName(String returnTypeName) {
		this.returnTypeName = returnTypeName;
	}

	public void setVehicleAddress(String vehicleAddress) {
		this.vehicleAddress = vehicleAddress;
	}

	public void setVehicleCode(String vehicleCode) {
		this.vehicleCode = vehicleCode;
	}

	public void setVehicleLength(String vehicleLength) {
		this.vehicleLength = vehicleLength;
	}

	public void setVehicleLengthName(String vehicleLengthName) {
		this.vehicleLengthName = vehicleLengthName;
	}

	public void setVehicleLoad(int vehicleLoad) {
		this.vehicleLoad = vehicleLoad;
	}

	/**
	 * Changing the int code does not update vehicleStatusName, so a caller that changes one must
	 * set the other to keep them matching.
	 */
	public void setVehicleStatus(int vehicleStatus) {
		this.vehicleStatus = vehicleStatus;
	}

	public void setVehicleStatusName(String vehicleStatusName) {
		this.vehicleStatusName = vehicleStatusName;
	}

	public void setVehicleTrailer(int vehicleTrailer) {
		this.vehicleTrailer = vehicleTrailer;
	}

	public void setVehicleTrailerName(String vehicleTrailerName) {
		this.vehicleTrailerName = vehicleTrailerName;
	}

	public void setVehicleType(int vehicleType) {
		this.vehicleType = vehicleType;
	}

	public void setVehicleTypeName(String vehicleTypeName) {
		this.vehicleTypeName = vehicleTypeName;
	}

	public void setVehicleloadName(String vehicleloadName) {
		this.vehicleloadName = vehicleloadName;
	}

	public void setVehiclepicture(String vehiclepicture) {
		this.vehiclepicture = vehiclepicture;
	}

	public void setVehiclepictureUrl(String vehiclepictureUrl) {
		this.vehiclepictureUrl = vehiclepictureUrl;
	}

	public void setVehicpictureUrl(String vehicpictureUrl) {
		this.vehicpictureUrl = vehicpictureUrl;
	}

	/**
	 * Stores the value without checks, as every setter here does, so a later call overwrites the
	 * earlier value.
	 */
	public void setVeritySts(String veritySts) {
		this.veritySts = veritySts;
	}

	@Override
	public String toString() {
		return "CarItemBean [contactNumber=" + contactNumber
				+ ", returnTypeName=" + returnTypeName + ", vehicleStatusName="
				+ vehicleStatusName + ", vehicleLength=" + vehicleLength
				+ ", vehicleTypeName=" + vehicleTypeName
				+ ", vehicleLengthName=" + vehicleLengthName + ", returnType="
				+ returnType + ", linkMan=" + linkMan + ", vehicleloadName="
				+ vehicleloadName + ", vehicleCode=" + vehicleCode
				+ ", plateNumber=" + plateNumber + ", vehicleTrailerName="
				+ vehicleTrailerName + ", compsEvaluation=" + compsEvaluation
				+ ", personUrl=" + personUrl + ", vehicleType=" + vehicleType
				+ ", vehicleStatus=" + vehicleStatus + ", counts=" + counts
				+ ", vehicleLoad=" + vehicleLoad + ", vehicleTrailer="
				+ vehicleTrailer + ", lightGoodsSquare=" + lightGoodsSquare
				+ ", nands=" + nands + ", eandw=" + eandw
				+ ", vehiclepictureUrl=" + vehiclepictureUrl
				+ ", vehicpictureUrl=" + vehicpictureUrl
				+ ", identificationCardUrl=" + identificationCardUrl
				+ ", idenCardUrl=" + idenCardUrl + ", drivingLicenseUrl="
				+ drivingLicenseUrl + ", driLicenseUrl=" + driLicenseUrl
				+ ", adriverLicenseUrl=" + adriverLicenseUrl
				+ ", adrLicenseUrl=" + adrLicenseUrl + ", vehiclepicture="
				+ vehiclepicture + ", identificationCard="
				+ identificationCard + ", drivingLicense=" + drivingLicense
				+ ", adriverLicense=" + adriverLicense + ", veritySts="
				+ veritySts + ", vehicleAddress=" + vehicleAddress
				+ ", isDoing=" + isDoing + ", isCertification="
				+ isCertification + ", carsLinkMan=" + carsLinkMan + "]";
	}

}
