/*
 * Models a response that carries one content object, which holds a list of items plus paging
 * values: count, page, totalNum and hasNext. Each item records ids, a channel type, a creation
 * date as text, an isCurrent flag held as an int, and a location given as county, province and
 * region, each with a name. Both content types are inner, non-static classes, so creating one
 * directly takes an enclosing OftenCityBean instance.
 */
package com.zx.traveler.bean;

import java.util.List;

public class OftenCityBean extends BaseResponseBean {
	private OftenCityContentBean content;
	
	public OftenCityContentBean getContent() {
		return content;
	}

	public void setContent(OftenCityContentBean content) {
		this.content = content;
	}

	/**
	 * Non-static inner class, so code outside OftenCityBean must create it as outer.new
	 * OftenCityContentBean().
	 */
	public class OftenCityContentBean {
		private int count;
		private boolean hasNext;
		/**
		 * Null until setItems is called; getItems returns this same list, not a copy, so changes
		 * made through it show here.
		 */
		private List<OftenCityContentItemBean> items;
		private int page;
		private int totalNum;
		
		
		public int getCount() {
			return count;
		}

		public List<OftenCityContentItemBean> getItems() {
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

		public void setItems(List<OftenCityContentItemBean> items) {
			this.items = items;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public void setTotalNum(int totalNum) {
			this.totalNum = totalNum;
		}

	}

	public class OftenCityContentItemBean {
		private String channelType;
		private String county;
		private String countyName;
		private String createDate;
		private long id;
		/**
		 * Held as an int, not a boolean; nothing here limits it to 0 or 1.
		 */
		private int isCurrent;
		private String opId;
		/**
		 * Province and region are int codes while county is a String, so the three are not
		 * compared the same way.
		 */
		private int province;
		private String provinceName;
		private int region;
		private String regionName;
		private long userId;
		
		
		public String getChannelType() {
			return channelType;
		}

		public String getCounty() {
			return county;
		}

		public String getCountyName() {
			return countyName;
		}

		public String getCreateDate() {
			return createDate;
		}

		public long getId() {
			return id;
		}

		public int getIsCurrent() {
			return isCurrent;
		}

		public String getOpId() {
			return opId;
		}

		public int getProvince() {
			return province;
		}

		public String getProvinceName() {
			return provinceName;
		}

		public int getRegion() {
			return region;
		}

		public String getRegionName() {
			return regionName;
		}

		public long getUserId() {
			return userId;
		}

		public void setChannelType(String channelType) {
			this.channelType = channelType;
		}

		public void setCounty(String county) {
			this.county = county;
		}

		public void setCountyName(String countyName) {
			this.countyName = countyName;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		public void setId(long id) {
			this.id = id;
		}

		public void setIsCurrent(int isCurrent) {
			this.isCurrent = isCurrent;
		}

		public void setOpId(String opId) {
			this.opId = opId;
		}

		public void setProvince(int province) {
			this.province = province;
		}

		public void setProvinceName(String provinceName) {
			this.provinceName = provinceName;
		}

		public void setRegion(int region) {
			this.region = region;
		}

		public void setRegionName(String regionName) {
			this.regionName = regionName;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}
		
	}

}
