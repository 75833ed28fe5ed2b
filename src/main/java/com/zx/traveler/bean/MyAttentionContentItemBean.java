package com.zx.traveler.bean;

/**
 * 我的关注：一条关注的线路（出发地、目的地的省市县编码和名称，关注的货物类型或车辆长度、状态、载重）。
 */
public class MyAttentionContentItemBean {
	public String lineId;
	public String sourceProvince;
	public String sourceProvinceName;
	public String sourceRegion;
	public String sourceRegionName;
	public String sourceCounty;
	public String sourceCountyName;
	public String desProvince;
	public String desProvinceName;
	public String desRegion;
	public String desRegionName;
	public String desCounty;
	public String desCountyName;
	public String goodsTypeMany;
	public String goodsTypeManyName;
	public String vehicleLengthMany;
	public String vehicleLengthManyName;
	public String vehicleStatusMany;
	public String vehicleStatusManyName;
	public String vehicleLoadMany;
	public String vehicleLoadManyName;

	public String getLineId() {
		return lineId;
	}

	public void setLineId(String lineId) {
		this.lineId = lineId;
	}

	public String getSourceProvince() {
		return sourceProvince;
	}

	public void setSourceProvince(String sourceProvince) {
		this.sourceProvince = sourceProvince;
	}

	public String getSourceProvinceName() {
		return sourceProvinceName;
	}

	public void setSourceProvinceName(String sourceProvinceName) {
		this.sourceProvinceName = sourceProvinceName;
	}

	public String getSourceRegion() {
		return sourceRegion;
	}

	public void setSourceRegion(String sourceRegion) {
		this.sourceRegion = sourceRegion;
	}

	public String getSourceRegionName() {
		return sourceRegionName;
	}

	public void setSourceRegionName(String sourceRegionName) {
		this.sourceRegionName = sourceRegionName;
	}

	public String getSourceCounty() {
		return sourceCounty;
	}

	public void setSourceCounty(String sourceCounty) {
		this.sourceCounty = sourceCounty;
	}

	public String getSourceCountyName() {
		return sourceCountyName;
	}

	public void setSourceCountyName(String sourceCountyName) {
		this.sourceCountyName = sourceCountyName;
	}

	public String getDesProvince() {
		return desProvince;
	}

	public void setDesProvince(String desProvince) {
		this.desProvince = desProvince;
	}

	public String getDesProvinceName() {
		return desProvinceName;
	}

	public void setDesProvinceName(String desProvinceName) {
		this.desProvinceName = desProvinceName;
	}

	public String getDesRegion() {
		return desRegion;
	}

	public void setDesRegion(String desRegion) {
		this.desRegion = desRegion;
	}

	public String getDesRegionName() {
		return desRegionName;
	}

	public void setDesRegionName(String desRegionName) {
		this.desRegionName = desRegionName;
	}

	public String getDesCounty() {
		return desCounty;
	}

	public void setDesCounty(String desCounty) {
		this.desCounty = desCounty;
	}

	public String getDesCountyName() {
		return desCountyName;
	}

	public void setDesCountyName(String desCountyName) {
		this.desCountyName = desCountyName;
	}

	public String getGoodsTypeMany() {
		return goodsTypeMany;
	}

	public void setGoodsTypeMany(String goodsTypeMany) {
		this.goodsTypeMany = goodsTypeMany;
	}

	public String getGoodsTypeManyName() {
		return goodsTypeManyName;
	}

	public void setGoodsTypeManyName(String goodsTypeManyName) {
		this.goodsTypeManyName = goodsTypeManyName;
	}

	public String getVehicleLengthMany() {
		return vehicleLengthMany;
	}

	public void setVehicleLengthMany(String vehicleLengthMany) {
		this.vehicleLengthMany = vehicleLengthMany;
	}

	public String getVehicleLengthManyName() {
		return vehicleLengthManyName;
	}

	public void setVehicleLengthManyName(String vehicleLengthManyName) {
		this.vehicleLengthManyName = vehicleLengthManyName;
	}

	public String getVehicleStatusMany() {
		return vehicleStatusMany;
	}

	public void setVehicleStatusMany(String vehicleStatusMany) {
		this.vehicleStatusMany = vehicleStatusMany;
	}

	public String getVehicleStatusManyName() {
		return vehicleStatusManyName;
	}

	public void setVehicleStatusManyName(String vehicleStatusManyName) {
		this.vehicleStatusManyName = vehicleStatusManyName;
	}

	public String getVehicleLoadMany() {
		return vehicleLoadMany;
	}

	public void setVehicleLoadMany(String vehicleLoadMany) {
		this.vehicleLoadMany = vehicleLoadMany;
	}

	public String getVehicleLoadManyName() {
		return vehicleLoadManyName;
	}

	public void setVehicleLoadManyName(String vehicleLoadManyName) {
		this.vehicleLoadManyName = vehicleLoadManyName;
	}
}
