/*
 * Carries an info string and two long values, premium and premiumId, each stored and returned
 * unchanged; the longs default to 0 and info to null until set.
 */
package com.zx.traveler.bean;

public class ApplyInsuranceContentBean {

	private String info;
	private long premium;
	private long premiumId;
	public String getInfo() {
		return info;
	}
	public long getPremium() {
		return premium;
	}
	public long getPremiumId() {
		return premiumId;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setPremium(long premium) {
		this.premium = premium;
	}
	public void setPremiumId(long premiumId) {
		this.premiumId = premiumId;
	}
}
