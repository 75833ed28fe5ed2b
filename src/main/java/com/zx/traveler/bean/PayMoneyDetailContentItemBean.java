/*
 * Holds one entry of the items list in PayMoneyDetailContentBean as public text fields with plain
 * accessors. The JSON sample below shows the ids and the price as numbers such as 888 and 666, yet
 * every field here is a String, so a caller that needs arithmetic or numeric comparison must parse
 * them first.
 */
package com.zx.traveler.bean;

public class PayMoneyDetailContentItemBean {
	/*
	 * content": { "count": 0, "numRows":
	 * 1,"totalNum":1,"page":1,"hasNext":false "items": [{ "biddId": 888,
	 * "biddUserId": 999, "biddGoodsId": 555,"biddCarId": 777, "biddPrice": 666,
	 * "biddTime": "11111"} ] }
	 */
	public String biddCarId;
	public String biddGoodsId;
	public String biddId;
	/**
	 * Holds the price as text, so the sample 666 is the string "666" here; parse it before adding
	 * or comparing prices.
	 */
	public String biddPrice;
	public String biddTime;
	public String biddUserId;
	/**
	 * linkMan and userPic are absent from the sample above and stay null until set.
	 */
	public String linkMan;
	public String userPic;

	public String getBiddCarId() {
		return biddCarId;
	}

	public String getBiddGoodsId() {
		return biddGoodsId;
	}

	public String getBiddId() {
		return biddId;
	}

	public String getBiddPrice() {
		return biddPrice;
	}

	public String getBiddTime() {
		return biddTime;
	}

	public String getBiddUserId() {
		return biddUserId;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public String getUserPic() {
		return userPic;
	}

	public void setBiddCarId(String biddCarId) {
		this.biddCarId = biddCarId;
	}

	public void setBiddGoodsId(String biddGoodsId) {
		this.biddGoodsId = biddGoodsId;
	}

	public void setBiddId(String biddId) {
		this.biddId = biddId;
	}

	public void setBiddPrice(String biddPrice) {
		this.biddPrice = biddPrice;
	}

	public void setBiddTime(String biddTime) {
		this.biddTime = biddTime;
	}

	public void setBiddUserId(String biddUserId) {
		this.biddUserId = biddUserId;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

}
