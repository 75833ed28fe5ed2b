/*
 * Response type adding a public content field that carries a page of withdrawal fee rate items.
 */
package com.zx.traveler.bean;

/**
 * 获取提现费率
 *
 */
public class WithdrawRateBean extends BaseResponseBean {

    public WithdrawRateContentBean content;

    public WithdrawRateContentBean getContent() {
        return content;
    }

    public void setContent(WithdrawRateContentBean content) {
        this.content = content;
    }
}
