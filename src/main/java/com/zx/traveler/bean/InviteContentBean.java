/*
 * Holds an integer flag and a separate flagVlaue string; neither setter touches the other field.
 */
package com.zx.traveler.bean;

public class InviteContentBean {
	private int flag;
	private String flagVlaue;

	public int getFlag() {
		return flag;
	}

	public String getFlagVlaue() {
		return flagVlaue;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setFlagVlaue(String flagVlaue) {
		this.flagVlaue = flagVlaue;
	}

}
