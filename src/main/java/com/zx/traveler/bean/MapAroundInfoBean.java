/*
 * Holds two separate lists of nearby entries, one of CarInfo and one of GoodsInfo.
 */
package com.zx.traveler.bean;

import java.util.List;

public class MapAroundInfoBean {
	
	private List<CarInfo> carInfo;
	private List<GoodsInfo> goodsInfo;
	
	
	public List<CarInfo> getCarInfo() {
		return carInfo;
	}
	public List<GoodsInfo> getGoodsInfo() {
		return goodsInfo;
	}
	/**
	 * Both setters keep the list reference itself, so later changes by the caller show through the
	 * getters.
	 */
	public void setCarInfo(List<CarInfo> carInfo) {
		this.carInfo = carInfo;
	}
	public void setGoodsInfo(List<GoodsInfo> goodsInfo) {
		this.goodsInfo = goodsInfo;
	}

	
}
