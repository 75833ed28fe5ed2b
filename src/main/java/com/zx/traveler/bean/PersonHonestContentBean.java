/*
 * Holds the content object of the sample response below as a single int creditLevel, which is 0
 * until set; the sample carries 3.
 */
package com.zx.traveler.bean;

public class PersonHonestContentBean {

	/*
	 * message": "ERROR_CODE_NONE","errCode":0,"content":{"creditLevel":3}
	 */
	private int creditLevel;

	public int getCreditLevel() {
		return creditLevel;
	}

	public void setCreditLevel(int creditLevel) {
		this.creditLevel = creditLevel;
	}

}
