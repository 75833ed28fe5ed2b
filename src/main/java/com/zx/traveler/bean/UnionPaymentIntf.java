/*
 * Plain record of one payment transaction's details, with getters and setters that store and
 * return values as given and do no validation. Amounts, dates and codes keep the form they arrive
 * in: most are Strings, txnAmt is an int, and the three ids are longs.
 */
package com.zx.traveler.bean;

public class UnionPaymentIntf {

	private String accNo;		// 卡号
	/**
	 * As a boolean, this defaults to false when unset, so an absent result reads the same as a
	 * condition not satisfied.
	 */
	private boolean balanceResult;		// 余额结果 是否满足条件
	private String bankCode;		// 商户号
	private String bizType;		// 交易业务类型
	private String channelType;		// 渠道类型
	/**
	 * Date and time values (createDate, settleDate, txnTime) stay unparsed Strings; any formatting
	 * or comparison has to happen outside this class.
	 */
	private String createDate;		// 创建交易时间
	/**
	 * The three ids are primitive longs, so an unset id reads 0 and cannot be told apart from an
	 * explicit 0.
	 */
	private long flowId;		// 业务流水Id
	private long objId;		// 业务对象Id
	private String objType;		// 业务对象类型
	private long opId;		// 操作员Id
	private String payChannel;		// 支付通道
	private String queryId;		// 交易查询流水号
	private String remark;		// 备注
	/**
	 * respCode and respMsg are free Strings; nothing in this class checks them for success.
	 */
	private String respCode;		// 返回码
	private String respMsg;		// 返回消息
	/**
	 * settleAmt is a String while txnAmt is an int, so the two amounts need conversion before they
	 * can be compared or added.
	 */
	private String settleAmt;		// 清算金额
	private String settleDate;		// 清算日期
	private String tn;		// 交易Id
	private String traceNo;		// 系统跟踪号
	/**
	 * As an int, txnAmt tops out at 2,147,483,647 and reads 0 when unset.
	 */
	private int txnAmt;		// 交易金额
	private String txnSubType;		// 交易子业务类型
	private String txnTime;		// 交易请求时间
	private String txnType;		// 交易类型

	public String getAccNo() {
		return accNo;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getBizType() {
		return bizType;
	}

	public String getChannelType() {
		return channelType;
	}

	public String getCreateDate() {
		return createDate;
	}

	public long getFlowId() {
		return flowId;
	}

	public long getObjId() {
		return objId;
	}

	public String getObjType() {
		return objType;
	}

	public long getOpId() {
		return opId;
	}

	public String getPayChannel() {
		return payChannel;
	}

	public String getQueryId() {
		return queryId;
	}

	public String getRemark() {
		return remark;
	}

	public String getRespCode() {
		return respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public String getSettleAmt() {
		return settleAmt;
	}

	public String getSettleDate() {
		return settleDate;
	}

	public String getTn() {
		return tn;
	}

	public String getTraceNo() {
		return traceNo;
	}

	public int getTxnAmt() {
		return txnAmt;
	}

	public String getTxnSubType() {
		return txnSubType;
	}

	public String getTxnTime() {
		return txnTime;
	}

	public String getTxnType() {
		return txnType;
	}
	/**
	 * This boolean getter uses the is prefix, so the JavaBean property is still named
	 * balanceResult.
	 */
	public boolean isBalanceResult() {
		return balanceResult;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	public void setBalanceResult(boolean balanceResult) {
		this.balanceResult = balanceResult;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setFlowId(long flowId) {
		this.flowId = flowId;
	}

	public void setObjId(long objId) {
		this.objId = objId;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public void setOpId(long opId) {
		this.opId = opId;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public void setQueryId(String queryId) {
		this.queryId = queryId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

	public void setSettleAmt(String settleAmt) {
		this.settleAmt = settleAmt;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

	public void setTraceNo(String traceNo) {
		this.traceNo = traceNo;
	}

	public void setTxnAmt(int txnAmt) {
		this.txnAmt = txnAmt;
	}

	public void setTxnSubType(String txnSubType) {
		this.txnSubType = txnSubType;
	}

	public void setTxnTime(String txnTime) {
		this.txnTime = txnTime;
	}

	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}	

}
