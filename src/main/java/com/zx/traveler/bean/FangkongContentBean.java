/*
 * Wraps one String, emptyAccount, which stays null until set.
 */
package com.zx.traveler.bean;

public class FangkongContentBean {
	private String emptyAccount;

	public String getEmptyAccount() {
		return emptyAccount;
	}

	public void setEmptyAccount(String emptyAccount) {
		this.emptyAccount = emptyAccount;
	}
	
}
