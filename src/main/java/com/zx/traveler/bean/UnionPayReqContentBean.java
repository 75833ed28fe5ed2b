/*
 * Groups a flow id, a payment detail object and tn. paymentIntf holds its own flowId and tn as
 * well, and nothing here keeps those copies in step.
 */
package com.zx.traveler.bean;

public class UnionPayReqContentBean {

	private long flowId;		// 流水Id
	private UnionPaymentIntf paymentIntf;		// 支付相关信息
	private String tn;			// 订单号

	public long getFlowId() {
		return flowId;
	}

	public UnionPaymentIntf getPaymentIntf() {
		return paymentIntf;
	}

	public String getTn() {
		return tn;
	}

	public void setFlowId(long flowId) {
		this.flowId = flowId;
	}

	public void setPaymentIntf(UnionPaymentIntf paymentIntf) {
		this.paymentIntf = paymentIntf;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}
	
}
