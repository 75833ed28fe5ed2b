package com.zx.traveler.bean;

import java.io.Serializable;

/**
 * 货源信息（地图周边货源的标注）
 * 
 */
public class GoodsInfo implements Serializable {

	private String goodsId, latitude, longitude, url, userId, userName, goodsTypeName, unit, unitName,
			isGoodAudit;

	public String getGoodsId() {
		return goodsId;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getUrl() {
		return url;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getGoodsTypeName() {
		return goodsTypeName;
	}

	public String getUnit() {
		return unit;
	}

	public String getUnitName() {
		return unitName;
	}

	public String getIsGoodAudit() {
		return isGoodAudit;
	}
}
