/*
 * Models a paged response for a collected-car lookup, in the same shape as MyCollectedCarsBean. An
 * outer bean extending BaseResponseBean holds a content object with paging values and a list of
 * item beans. The item type has the same fields and field types as CollectedCarItemBean except
 * getIsCarAudit, and unlike that class it does not implement Serializable. Both nested classes are
 * non-static inner classes, so each needs an enclosing MyCollectedCarsFindBean to be created.
 */
package com.zx.traveler.bean;

import java.util.List;

public class MyCollectedCarsFindBean extends BaseResponseBean {

	/**
	 * The field is null until set, and because it is public, an assignment can bypass setContent.
	 */
	public MyCollectedCarsFindContentBean content;

	public MyCollectedCarsFindContentBean getContent() {
		return content;
	}

	public void setContent(MyCollectedCarsFindContentBean content) {
		this.content = content;
	}

	/**
	 * This is a different class from CollectedCarItemBean, so its instances cannot go into a
	 * List<CollectedCarItemBean>. Moving data between the two means copying one field at a time.
	 */
	public class CollectedCarFindItemBean {

		public String contactNumber;
		public String ctId;
		public String eandw;
		public String isCertification;
		public String isCollect;
		public String lightGoodsSquare;
		public String linkman;
		public String nands;
		public String plateNumber;
		/**
		 * The primitive fields vehicleCode, vehicleLoad and vehicleStatus read 0 when never set,
		 * which cannot be told apart from a real 0.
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

	/**
	 * This paging bean has numRows where MyCollectedCarsContentBean has totalNum, so code that
	 * handles both must read the matching field from each.
	 */
	public class MyCollectedCarsFindContentBean {

		public int count;
		public boolean hasNext;
		/**
		 * items is null until setItems runs or the field is assigned, so iterating straight from
		 * getItems needs a null check. The list is stored and returned without copying.
		 */
		public List<CollectedCarFindItemBean> items;
		public int numRows;
		public int page;

		public int getCount() {
			return count;
		}

		public List<CollectedCarFindItemBean> getItems() {
			return items;
		}

		public int getNumRows() {
			return numRows;
		}

		public int getPage() {
			return page;
		}

		/**
		 * The boolean getter uses the is prefix, which gives the bean property name hasNext.
		 */
		public boolean isHasNext() {
			return hasNext;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public void setHasNext(boolean hasNext) {
			this.hasNext = hasNext;
		}

		public void setItems(List<CollectedCarFindItemBean> items) {
			this.items = items;
		}

		public void setNumRows(int numRows) {
			this.numRows = numRows;
		}

		public void setPage(int page) {
			this.page = page;
		}

	}
}
