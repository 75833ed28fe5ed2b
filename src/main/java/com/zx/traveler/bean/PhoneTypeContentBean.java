package com.zx.traveler.bean;

/**
 * Content of the answer to the phone number check (inCode 110004): the user type already
 * registered for the number, blank when the number is not registered.
 */
public class PhoneTypeContentBean {
	private String userType;

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}
}
