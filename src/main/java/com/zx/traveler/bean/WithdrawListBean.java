/*
 * Response type adding a public content field that carries one page of withdrawal entries.
 */
package com.zx.traveler.bean;

/**
 * 提现名单
 */
public class WithdrawListBean extends BaseResponseBean {

    public WithdrawListContentBean content;

    public WithdrawListContentBean getContent() {
        return content;
    }

    public void setContent(WithdrawListContentBean content) {
        this.content = content;
    }
}
