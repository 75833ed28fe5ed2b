/*
 * Serializable record of one address-book contact: a name, a phone number and a first-letter index
 * string, all null until set.
 */
package com.zx.traveler.bean;

import java.io.Serializable;

/**
 * 
 * 通讯录用户存储
 * 
 */
public class ContactInfo implements Serializable {

	/**
	 * A fixed serial version id lets stored ContactInfo objects be read back while the fields stay
	 * compatible; changing it makes earlier serialized data fail to load.
	 */
	private static final long serialVersionUID = -622619277657065554L;
	/** 联系人名称 */
	private String contactName;
	/** 联系人电话 */
	private String phoneNumber;
	/** 联系人首字拼音 */
	private String firstNameIndex;
	

	public String getContactName() {
		return contactName;
	}

	public String getFirstNameIndex() {
		return firstNameIndex;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setFirstNameIndex(String firstNameIndex) {
		this.firstNameIndex = firstNameIndex;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	

}
