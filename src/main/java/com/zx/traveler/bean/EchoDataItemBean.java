/*
 * Carries one record of flat String values named for a company, pictures, certificates, a login
 * and a user, each reached by a plain getter and setter with no checks or conversion. Many values
 * sit beside a same-named field ending in Id, and each of the two is stored on its own, so keeping
 * a pair consistent is left to the caller.
 */
package com.zx.traveler.bean;

public class EchoDataItemBean {
	/**
	 * Every field is a String and starts as null; nothing here parses or validates, so
	 * numeric-looking values stay as text.
	 */
	private String busiLiceNumber;
	/**
	 * Paired with busiLiceNumber; setting one never updates the other, and the same holds for each
	 * value and Id pair below.
	 */
	private String busiLiceNumberId;
	private String companyAddress;
	private String companyName;
	private String companyPicture;
	private String companyPictureId;
	private String companyProduce;
	private String holdingCertificate;
	private String holdingCertificateId;
	private String idenPicture;
	private String idenPictureId;
	private String inviteBillId;
	private String legalPerson;
	private String linkMan;
	private String loginName;
	/**
	 * logo and logoId, like the picture fields, are separate strings that callers must keep
	 * consistent themselves.
	 */
	private String logo;
	private String logoId;
	/**
	 * qrCodeId and qrCodeUrl are stored separately; neither is derived from the other.
	 */
	private String qrCodeId;
	private String qrCodeUrl;
	private String qualificationDoc;
	private String qualifications;
	private String qualificationsId;
	/**
	 * userId is kept as a String like every other id here, so it is compared as text, not as a
	 * number.
	 */
	private String userId;
	/**
	 * userPrice is text, not a number, so any arithmetic needs the caller to parse it first.
	 */
	private String userPrice;
	private String userPriceId;
	/**
	 * Getters return the stored reference as is, so an unset field comes back as null.
	 */
	public String getBusiLiceNumber() {
		return busiLiceNumber;
	}
	public String getBusiLiceNumberId() {
		return busiLiceNumberId;
	}
	public String getCompanyAddress() {
		return companyAddress;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getCompanyPicture() {
		return companyPicture;
	}
	public String getCompanyPictureId() {
		return companyPictureId;
	}
	public String getCompanyProduce() {
		return companyProduce;
	}
	public String getHoldingCertificate() {
		return holdingCertificate;
	}
	public String getHoldingCertificateId() {
		return holdingCertificateId;
	}
	public String getIdenPicture() {
		return idenPicture;
	}
	public String getIdenPictureId() {
		return idenPictureId;
	}
	public String getInviteBillId() {
		return inviteBillId;
	}
	public String getLegalPerson() {
		return legalPerson;
	}
	public String getLinkMan() {
		return linkMan;
	}
	public String getLoginName() {
		return loginName;
	}
	public String getLogo() {
		return logo;
	}
	public String getLogoId() {
		return logoId;
	}
	public String getQrCodeId() {
		return qrCodeId;
	}
	public String getQrCodeUrl() {
		return qrCodeUrl;
	}
	public String getQualificationDoc() {
		return qualificationDoc;
	}
	public String getQualifications() {
		return qualifications;
	}
	public String getQualificationsId() {
		return qualificationsId;
	}
	public String getUserId() {
		return userId;
	}
	public String getUserPrice() {
		return userPrice;
	}
	public String getUserPriceId() {
		return userPriceId;
	}
	/**
	 * Setters assign without checks, so null or empty strings are stored unchanged.
	 */
	public void setBusiLiceNumber(String busiLiceNumber) {
		this.busiLiceNumber = busiLiceNumber;
	}
	public void setBusiLiceNumberId(String busiLiceNumberId) {
		this.busiLiceNumberId = busiLiceNumberId;
	}
	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setCompanyPicture(String companyPicture) {
		this.companyPicture = companyPicture;
	}
	public void setCompanyPictureId(String companyPictureId) {
		this.companyPictureId = companyPictureId;
	}
	public void setCompanyProduce(String companyProduce) {
		this.companyProduce = companyProduce;
	}
	public void setHoldingCertificate(String holdingCertificate) {
		this.holdingCertificate = holdingCertificate;
	}
	public void setHoldingCertificateId(String holdingCertificateId) {
		this.holdingCertificateId = holdingCertificateId;
	}
	public void setIdenPicture(String idenPicture) {
		this.idenPicture = idenPicture;
	}
	public void setIdenPictureId(String idenPictureId) {
		this.idenPictureId = idenPictureId;
	}
	public void setInviteBillId(String inviteBillId) {
		this.inviteBillId = inviteBillId;
	}
	public void setLegalPerson(String legalPerson) {
		this.legalPerson = legalPerson;
	}
	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setLogoId(String logoId) {
		this.logoId = logoId;
	}
	public void setQrCodeId(String qrCodeId) {
		this.qrCodeId = qrCodeId;
	}
	public void setQrCodeUrl(String qrCodeUrl) {
		this.qrCodeUrl = qrCodeUrl;
	}
	public void setQualificationDoc(String qualificationDoc) {
		this.qualificationDoc = qualificationDoc;
	}
	public void setQualifications(String qualifications) {
		this.qualifications = qualifications;
	}
	public void setQualificationsId(String qualificationsId) {
		this.qualificationsId = qualificationsId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserPrice(String userPrice) {
		this.userPrice = userPrice;
	}
	public void setUserPriceId(String userPriceId) {
		this.userPriceId = userPriceId;
	}
	
}
