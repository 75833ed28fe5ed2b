package com.zx.traveler.bean;

import java.util.List;

/**
 * 
 * 查询我的投诉单
 * 
 * 
 */
public class ComplainListBean extends BaseResponseBean{
	/**
	 * ComplainListContentItemBean sits inside the non-static ComplainListContentBean. Creating an
	 * item needs a content instance, and that instance needs this bean.
	 */
	public ComplainListContentBean content;

	public ComplainListContentBean getContent() {
		return content;
	}

	public void setContent(ComplainListContentBean content) {
		this.content = content;
	}

	/**
	 * 
	 * 投诉单信息部分的数据传递
	 * 
	 * 
	 */
	public class ComplainListContentBean {

		/** 投诉单数量 */
		public int count;
		/** 投诉单列表 */
		public List<ComplainListContentItemBean> items;
		/** 此页页码 */
		public int page;
		/** 投诉列表总数 */
		public int totalNum;
		/** 该投诉单列表是否还有下一页 */
		public boolean hasNext;

		/**
		 * @return the count
		 */
		public int getCount() {
			// count, totalNum and items.size() are stored separately, and nothing here keeps them
			// equal.
			return count;
		}

		/**
		 * @return the items
		 */
		public List<ComplainListContentItemBean> getItems() {
			return items;
		}

		/**
		 * @return the page
		 */
		public int getPage() {
			// page is an int and defaults to 0 when never set.
			return page;
		}

		/**
		 * @return the totalNum
		 */
		public int getTotalNum() {
			return totalNum;
		}

		/**
		 * @return the hasNext
		 */
		public boolean isHasNext() {
			// hasNext is stored, not worked out from page and totalNum, so it reflects only what
			// was set.
			return hasNext;
		}

		/**
		 * @param count the count to set
		 */
		public void setCount(int count) {
			this.count = count;
		}

		/**
		 * @param items the items to set
		 */
		public void setItems(List<ComplainListContentItemBean> items) {
			this.items = items;
		}

		/**
		 * @param page the page to set
		 */
		public void setPage(int page) {
			this.page = page;
		}

		/**
		 * @param totalNum the totalNum to set
		 */
		public void setTotalNum(int totalNum) {
			this.totalNum = totalNum;
		}

		/**
		 * @param hasNext the hasNext to set
		 */
		public void setHasNext(boolean hasNext) {
			this.hasNext = hasNext;
		}

		/**
		 * 
		 * 投诉单子类Item
		 * 
		 * 
		 */
		public class ComplainListContentItemBean {

			/**投诉对象 */
			public String objectType;
			/** 投诉单状态 */
			public int state;
			/**投诉单状态描述 */
			public String stateName;
			/** 运单负责人 */
			public String bcLeader;
			/** 运单ID */
			public String bcBillId;
			/** 时间 */
			public String createDate;
			/** 投诉id */
			public long cId;

			/**
			 * @return the objectType
			 */
			public String getObjectType() {
				return objectType;
			}

			/**
			 * @return the state
			 */
			public int getState() {
				// state is an int code and stateName its text. They are set independently.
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
			 * @return the bcBillId
			 */
			public String getBcBillId() {
				return bcBillId;
			}

			/**
			 * @return the createDate
			 */
			public String getCreateDate() {
				// createDate is kept as a String, with no parsing or format applied here.
				return createDate;
			}

			/**
			 * @return the cId
			 */
			public long getcId() {
				// getcId and setcId follow the field cId. Renaming them to getCId would map to
				// property CId under JavaBeans naming.
				return cId;
			}

			/**
			 * @param objectType the objectType to set
			 */
			public void setObjectType(String objectType) {
				this.objectType = objectType;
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
			 * @param bcBillId the bcBillId to set
			 */
			public void setBcBillId(String bcBillId) {
				this.bcBillId = bcBillId;
			}

			/**
			 * @param createDate the createDate to set
			 */
			public void setCreateDate(String createDate) {
				this.createDate = createDate;
			}

			/**
			 * @param cId the cId to set
			 */
			public void setcId(long cId) {
				this.cId = cId;
			}	

		}
		
	}
	
}
