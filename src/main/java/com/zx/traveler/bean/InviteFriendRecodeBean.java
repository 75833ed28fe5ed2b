/*
 * Response bean holding invitation totals as ints (two counts, cash, coin and gold), with a
 * toString that prints them.
 */
package com.zx.traveler.bean;

public class InviteFriendRecodeBean extends BaseResponseBean {
	@Override
	public String toString() {
		// Prints only these five fields. It does not call super.toString, so inherited response
		// fields are left out.
		return "InviteFriendRecodeBean [Rec_count=" + Rec_count
				+ ", Reg_count=" + Reg_count + ", Cash=" + Cash + ", coin="
				+ coin + ", gold=" + gold + "]";
	}

	private int Rec_count;
	private int Reg_count;
	private int Cash;
	private int coin;

	public int getCash() {
		return Cash;
	}

	public int getCoin() {
		return coin;
	}

	public int getGold() {
		return gold;
	}

	public int getRec_count() {
		return Rec_count;
	}

	public int getReg_count() {
		return Reg_count;
	}

	public void setCash(int cash) {
		// No this is needed: the parameter cash differs in case from the field Cash, and Java
		// names are case-sensitive.
		Cash = cash;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void setRec_count(int recCount) {
		Rec_count = recCount;
	}

	public void setReg_count(int regCount) {
		Reg_count = regCount;
	}

	private int gold;


}
