package com.zx.traveler.bean;

/**
 * 
 * 获取投诉单详情
 * 
 * 
 */
public class ComplainDetailBean extends BaseResponseBean {
	
	/**
	 * The content class is a non-static inner class, so building one needs an enclosing
	 * ComplainDetailBean.
	 */
	public ComplainDetailContentBean content;

	public ComplainDetailContentBean getContent() {
		return content;
	}

	public void setContent(ComplainDetailContentBean content) {
		this.content = content;
	}

	/**
	 * 
	 * 获取投诉单详情中间类
	 * 
	 * 
	 */
	public class ComplainDetailContentBean {
		/** 运单ID */
		public String bcBillId;
		/** 投诉运单中状态 */
		public int state;
		/** 投诉车辆运单状态 */
		public String stateName;
		/** 投诉车辆运单负责人 */
		public String bcLeader;
		/** 运单负责人联系方式 */
		public String dealPhone;
		/** 投诉类型 */
		public String complaintType;
		/** 投诉类型名称 */
		public String complaintTypeName;
		/** 投诉描述 */
		public String complaintContent;
		/** 投诉图片地址 */
		public String pictureAddress;
		/** 运单ID */
		public long relateOrder;
		/** 操作者id*/
		public long opId;
		/** 客服回复 */
		public String cReply;

		/**
		 * @return the bcBillId
		 */
		public String getBcBillId() {
			// The fields are public too, so code can read or write them directly and skip these
			// accessors.
			return bcBillId;
		}

		/**
		 * @return the state
		 */
		public int getState() {
			// state is an int code and stateName holds its text. They are set separately, and
			// nothing here keeps them in step.
			return state;
		}

		/**
		 * @return the stateName
		 */
		public String getStateName() {
			return stateName;
		}

		/**
		 * @return the bcLeader
		 */
		public String getBcLeader() {
			return bcLeader;
		}

		/**
		 * @return the dealPhone
		 */
		public String getDealPhone() {
			return dealPhone;
		}

		/**
		 * @return the complaintType
		 */
		public String getComplaintType() {
			return complaintType;
		}

		/**
		 * @return the complaintTypeName
		 */
		public String getComplaintTypeName() {
			return complaintTypeName;
		}
		
		/**
		 * @return the complaintContent
		 */
		public String getComplaintContent() {
			return complaintContent;
		}

		/**
		 * @return the pictureAddress
		 */
		public String getPictureAddress() {
			return pictureAddress;
		}

		/**
		 * @return the relateOrder
		 */
		public long getRelateOrder() {
			// relateOrder is a long while bcBillId is a String, though both fields carry the same
			// waybill-id comment.
			return relateOrder;
		}

		/**
		 * @return the opId
		 */
		public long getOpId() {
			// The long ids default to 0 when never set, not null.
			return opId;
		}

		/**
		 * @return the cReply
		 */
		public String getcReply() {
			// Accessor names follow the field cReply with a lower-case c. Under JavaBeans naming,
			// a rename to getCReply would map to a property named CReply.
			return cReply;
		}

		/**
		 * @param bcBillId the bcBillId to set
		 */
		public void setBcBillId(String bcBillId) {
			this.bcBillId = bcBillId;
		}

		/**
		 * @param state the state to set
		 */
		public void setState(int state) {
			this.state = state;
		}

		/**
		 * @param stateName the stateName to set
		 */
		public void setStateName(String stateName) {
			this.stateName = stateName;
		}

		/**
		 * @param bcLeader the bcLeader to set
		 */
		public void setBcLeader(String bcLeader) {
			this.bcLeader = bcLeader;
		}

		/**
		 * @param dealPhone the dealPhone to set
		 */
		public void setDealPhone(String dealPhone) {
			this.dealPhone = dealPhone;
		}

		/**
		 * @param complaintType the complaintType to set
		 */
		public void setComplaintType(String complaintType) {
			this.complaintType = complaintType;
		}
		
		/**
		 * @param complaintTypeName the complaintTypeName to set
		 */
		public void setComplaintTypeName(String complaintTypeName) {
			this.complaintTypeName = complaintTypeName;
		}

		/**
		 * @param complaintContent the complaintContent to set
		 */
		public void setComplaintContent(String complaintContent) {
			this.complaintContent = complaintContent;
		}

		/**
		 * @param pictureAddress the pictureAddress to set
		 */
		public void setPictureAddress(String pictureAddress) {
			this.pictureAddress = pictureAddress;
		}

		/**
		 * @param relateOrder the relateOrder to set
		 */
		public void setRelateOrder(long relateOrder) {
			this.relateOrder = relateOrder;
		}

		/**
		 * @param opId the opId to set
		 */
		public void setOpId(long opId) {
			this.opId = opId;
		}

		/**
		 * @param cReply the cReply to set
		 */
		public void setcReply(String cReply) {
			this.cReply = cReply;
		}
		
	}
	
}
