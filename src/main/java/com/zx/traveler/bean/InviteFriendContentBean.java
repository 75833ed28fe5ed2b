/*
 * Invitation summary kept entirely as strings: two counts, cash, coin and gold.
 * InviteFriendRecodeBean holds the same five values as ints.
 */
package com.zx.traveler.bean;

public class InviteFriendContentBean{
	private String recCount;
	private String regCount;
	private String cash;
	private String coin;

	public String getCash() {
		return cash;
	}

	public String getCoin() {
		return coin;
	}

	public String getGold() {
		return gold;
	}

	public String getRecCount() {
		return recCount;
	}

	public String getRegCount() {
		return regCount;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public void setRecCount(String recCount) {
		this.recCount = recCount;
	}

	public void setRegCount(String regCount) {
		this.regCount = regCount;
	}

	/**
	 * Declared after the accessors, which Java allows; getGold and setGold above read and write it
	 * like the other fields.
	 */
	private String gold;

}
