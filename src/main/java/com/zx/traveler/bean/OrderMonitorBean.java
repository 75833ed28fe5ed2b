/*
 * Extends BaseResponseBean with one content object made of five public text fields: a bill id, a
 * plate number, a picture and two further strings. The nested class is static, so it can be
 * created without an outer instance, and its fields are reachable directly or through plain
 * getters and setters.
 */
package com.zx.traveler.bean;

public class OrderMonitorBean extends BaseResponseBean {
	public OrderMonitorContentBean content;

	public OrderMonitorContentBean getContent() {
		return content;
	}

	public void setContent(OrderMonitorContentBean content) {
		this.content = content;
	}

	public static class OrderMonitorContentBean {

		public String billId;
		public String eandw;
		public String nands;
		public String plateNumber;
		public String vehiclePricture;

		public String getBillId() {
			return billId;
		}

		public String getEandw() {
			return eandw;
		}

		public String getNands() {
			return nands;
		}

		public String getPlateNumber() {
			return plateNumber;
		}

		public String getVehiclePricture() {
			return vehiclePricture;
		}

		public void setBillId(String billId) {
			this.billId = billId;
		}

		public void setEandw(String eandw) {
			this.eandw = eandw;
		}

		public void setNands(String nands) {
			this.nands = nands;
		}

		public void setPlateNumber(String plateNumber) {
			this.plateNumber = plateNumber;
		}

		public void setVehiclePricture(String vehiclePricture) {
			this.vehiclePricture = vehiclePricture;
		}

	}
}
