/*
 * Holds six int values in two groups of three, a toPay group and a wid group, each with a max, a
 * min and a num value. The values pass through plain getters and setters with no checks between
 * them.
 */
package com.zx.traveler.bean;

public class RaiseTimesContentBean {
	/**
	 * No rule here ties a max to its min: each setter accepts any int, so min may exceed max. A
	 * field that is never set reads as 0.
	 */
	private int toPayMaxAccount;
	private int toPayMinAccount;
	private int toPayNum;
	private int widMaxAccount;
	private int widMinAccount;
	private int widNum;

	public int getToPayMaxAccount() {
		return toPayMaxAccount;
	}

	public int getToPayMinAccount() {
		return toPayMinAccount;
	}

	public int getToPayNum() {
		return toPayNum;
	}

	public int getWidMaxAccount() {
		return widMaxAccount;
	}

	public int getWidMinAccount() {
		return widMinAccount;
	}

	public int getWidNum() {
		return widNum;
	}

	public void setToPayMaxAccount(int toPayMaxAccount) {
		this.toPayMaxAccount = toPayMaxAccount;
	}

	public void setToPayMinAccount(int toPayMinAccount) {
		this.toPayMinAccount = toPayMinAccount;
	}

	public void setToPayNum(int toPayNum) {
		this.toPayNum = toPayNum;
	}

	public void setWidMaxAccount(int widMaxAccount) {
		this.widMaxAccount = widMaxAccount;
	}

	public void setWidMinAccount(int widMinAccount) {
		this.widMinAccount = widMinAccount;
	}

	public void setWidNum(int widNum) {
		this.widNum = widNum;
	}
}
