/*
 * Describes one pushed message record: ids, type codes with display names, dates as strings and
 * the message text, exposed both as public fields and through accessors. toString lists every
 * field in declaration order.
 */
package com.zx.traveler.bean;

public class HistoryPushInfosItemBean {
	/**
	 * Explicit no-argument constructor; it leaves every field at its default.
	 */
	public HistoryPushInfosItemBean() {
		super();
	}
	/**
	 * Fields are public, so code may bypass the accessors; both routes read and write the same
	 * value.
	 */
	public String billId;
	public String channelType;
	public String createDate;
	public String expId;
	public String objId;
	public String objType;
	public String objTypeName;
	/**
	 * opId, smsId and templateId are boxed Long and can be null, while the int fields sendFlag,
	 * smsType and srcType read 0 when unset.
	 */
	public Long opId;
	public String sendDate;
	public int sendFlag;
	public String smsContent;
	public Long smsId;
	public int smsType;
	public String smsTypeName;
	public int srcType;
	public Long templateId;
	
	public String getBillId() {
		return billId;
	}
	public String getChannelType() {
		return channelType;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getExpId() {
		return expId;
	}
	public String getObjId() {
		return objId;
	}
	public String getObjType() {
		return objType;
	}
	public String getObjTypeName() {
		return objTypeName;
	}
	public Long getOpId() {
		return opId;
	}
	public String getSendDate() {
		return sendDate;
	}
	public int getSendFlag() {
		return sendFlag;
	}
	public String getSmsContent() {
		return smsContent;
	}
	public Long getSmsId() {
		return smsId;
	}
	public int getSmsType() {
		return smsType;
	}
	public String getSmsTypeName() {
		return smsTypeName;
	}
	public int getSrcType() {
		return srcType;
	}
	public Long getTemplateId() {
		return templateId;
	}
	public void setBillId(String billId) {
		this.billId = billId;
	}
	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setExpId(String expId) {
		this.expId = expId;
	}
	public void setObjId(String objId) {
		this.objId = objId;
	}
	public void setObjType(String objType) {
		this.objType = objType;
	}
	public void setObjTypeName(String objTypeName) {
		this.objTypeName = objTypeName;
	}
	public void setOpId(Long opId) {
		this.opId = opId;
	}
	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}
	public void setSendFlag(int sendFlag) {
		this.sendFlag = sendFlag;
	}
	public void setSmsContent(String smsContent) {
		this.smsContent = smsContent;
	}
	public void setSmsId(Long smsId) {
		this.smsId = smsId;
	}
	public void setSmsType(int smsType) {
		this.smsType = smsType;
	}
	public void setSmsTypeName(String smsTypeName) {
		this.smsTypeName = smsTypeName;
	}
	public void setSrcType(int srcType) {
		this.srcType = srcType;
	}
	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}
	/**
	 * Builds one line with all 16 fields; unset object fields print as null. For example, a bean
	 * with only billId set to "7" yields "HistoryPushInfosItemBean [billId=7, channelType=null,
	 * ..." with sendFlag=0, smsType=0 and srcType=0.
	 */
	@Override
	public String toString() {
		return "HistoryPushInfosItemBean [billId=" + billId + ", channelType="
				+ channelType + ", createDate=" + createDate + ", expId="
				+ expId + ", objId=" + objId + ", objType=" + objType
				+ ", objTypeName=" + objTypeName + ", opId=" + opId
				+ ", sendDate=" + sendDate + ", sendFlag=" + sendFlag
				+ ", smsContent=" + smsContent + ", smsId=" + smsId
				+ ", smsType=" + smsType + ", smsTypeName=" + smsTypeName
				+ ", srcType=" + srcType + ", templateId=" + templateId + "]";
	}
	 
	
 
}
