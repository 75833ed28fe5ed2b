/*
 * One withdrawal entry: a time string, a long id and an amount.
 */
package com.zx.traveler.bean;

public class WithdrawListItem {

    private String createDate;          // 时间
    private long flowId;                // 交易id
    /**
     * The amount is a String, unlike the int txnAmt in UnionPaymentIntf, so it must be parsed
     * before any arithmetic.
     */
    private String txnAmt;              // 交易金额


    public String getCreateDate() {
        return createDate;
    }

    public long getFlowId() {
        return flowId;
    }

    public String getTxnAmt() {
        return txnAmt;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFlowId(long flowId) {
        this.flowId = flowId;
    }

    public void setTxnAmt(String txnAmt) {
        this.txnAmt = txnAmt;
    }

}
