/*
 * Models a paged response listing collected cars. The outer bean, built on BaseResponseBean, holds
 * a content object, which holds paging values and a list of item beans, one per car. Readers go
 * through getContent() and then getItems(), and must check each step for null, since nothing here
 * initialises content or items. Both nested types are non-static inner classes, so each instance
 * is tied to an enclosing MyCollectedCarsBean and cannot be constructed without one; a reflective
 * builder must supply that outer instance.
 */
package com.zx.traveler.bean;

import java.io.Serializable;
import java.util.List;

public class MyCollectedCarsBean extends BaseResponseBean {

	/**
	 * The field is public as well as reached through the accessors, so code may assign it directly
	 * and skip setContent; both routes change the same reference.
	 */
	public MyCollectedCarsContentBean content;
	

	public MyCollectedCarsContentBean getContent() {
		return content;
	}

	public void setContent(MyCollectedCarsContentBean content) {
		this.content = content;
	}

	/**
	 * Holds one collected car. Its primitive fields default to 0 when never set, so a stored 0
	 * cannot be told apart from a missing value.
	 */
	public class CollectedCarItemBean implements Serializable{
		private static final long serialVersionUID = 1L;
		public String contactNumber;
		public String ctId;
		public String eandw;
		/**
		 * The field itself is named getIsCarAudit, so its accessors are getGetIsCarAudit and
		 * setGetIsCarAudit, and the bean property name is getIsCarAudit.
		 */
		public String getIsCarAudit;
		public String isCertification;
		public String isCollect;
		public String lightGoodsSquare;
		public String linkman;
		public String nands;
		public String plateNumber;
		/**
		 * vehicleCode is a long, and vehicleLoad and vehicleStatus are ints, each paired with a
		 * String field ending in Name. Setting the number does not update its name field, so both
		 * must be filled together.
		 */
		public long vehicleCode;
		public String vehicleLength;
		public String vehicleLengthName;
		public int vehicleLoad;
		public String vehicleLoadName;
		public String vehiclePicUrl;
		public int vehicleStatus;
		public String vehicleStatusName;

		public String getContactNumber() {
			return contactNumber;
		}

		public String getCtId() {
			return ctId;
		}

		public String getEandw() {
			return eandw;
		}

		public String getGetIsCarAudit() {
			return getIsCarAudit;
		}

		public String getIsCertification() {
			return isCertification;
		}

		public String getIsCollect() {
			return isCollect;
		}

		public String getLightGoodsSquare() {
			return lightGoodsSquare;
		}

		public String getLinkman() {
			return linkman;
		}

		public String getNands() {
			return nands;
		}

		public String getPlateNumber() {
			return plateNumber;
		}

		public long getVehicleCode() {
			return vehicleCode;
		}

		public String getVehicleLength() {
			return vehicleLength;
		}

		public String getVehicleLengthName() {
			return vehicleLengthName;
		}

		public int getVehicleLoad() {
			return vehicleLoad;
		}

		public String getVehicleLoadName() {
			return vehicleLoadName;
		}

		public String getVehiclePicUrl() {
			return vehiclePicUrl;
		}

		public int getVehicleStatus() {
			return vehicleStatus;
		}

		public String getVehicleStatusName() {
			return vehicleStatusName;
		}

		public void setContactNumber(String contactNumber) {
			this.contactNumber = contactNumber;
		}

		public void setCtId(String ctId) {
			this.ctId = ctId;
		}

		public void setEandw(String eandw) {
			this.eandw = eandw;
		}

		public void setGetIsCarAudit(String getIsCarAudit) {
			this.getIsCarAudit = getIsCarAudit;
		}

		public void setIsCertification(String isCertification) {
			this.isCertification = isCertification;
		}

		public void setIsCollect(String isCollect) {
			this.isCollect = isCollect;
		}

		public void setLightGoodsSquare(String lightGoodsSquare) {
			this.lightGoodsSquare = lightGoodsSquare;
		}

		public void setLinkman(String linkman) {
			this.linkman = linkman;
		}

		public void setNands(String nands) {
			this.nands = nands;
		}

		public void setPlateNumber(String plateNumber) {
			this.plateNumber = plateNumber;
		}

		public void setVehicleCode(long vehicleCode) {
			this.vehicleCode = vehicleCode;
		}

		public void setVehicleLength(String vehicleLength) {
			this.vehicleLength = vehicleLength;
		}

		public void setVehicleLengthName(String vehicleLengthName) {
			this.vehicleLengthName = vehicleLengthName;
		}

		public void setVehicleLoad(int vehicleLoad) {
			this.vehicleLoad = vehicleLoad;
		}

		public void setVehicleLoadName(String vehicleLoadName) {
			this.vehicleLoadName = vehicleLoadName;
		}

		public void setVehiclePicUrl(String vehiclePicUrl) {
			this.vehiclePicUrl = vehiclePicUrl;
		}

		public void setVehicleStatus(int vehicleStatus) {
			this.vehicleStatus = vehicleStatus;
		}

		public void setVehicleStatusName(String vehicleStatusName) {
			this.vehicleStatusName = vehicleStatusName;
		}
		
	}
	
	public class MyCollectedCarsContentBean {

		public int count;
		/**
		 * hasNext is stored independently of page, count and totalNum and is never derived from
		 * them; it reads false if never set.
		 */
		public boolean hasNext;
		/**
		 * The list is stored and returned by reference, not copied, so a caller that adds to the
		 * list returned by getItems changes this bean. Nothing checks that the list's size agrees
		 * with count or totalNum.
		 */
		public List<CollectedCarItemBean> items;
		public int page;
		public int totalNum;

		public int getCount() {
			return count;
		}

		public List<CollectedCarItemBean> getItems() {
			return items;
		}

		public int getPage() {
			return page;
		}

		public int getTotalNum() {
			return totalNum;
		}

		public boolean isHasNext() {
			return hasNext;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public void setHasNext(boolean hasNext) {
			this.hasNext = hasNext;
		}

		public void setItems(List<CollectedCarItemBean> items) {
			this.items = items;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public void setTotalNum(int totalNum) {
			this.totalNum = totalNum;
		}
	}
}
