/*
 * Response type whose content field is private, so callers must use getContent and setContent.
 */
package com.zx.traveler.bean;

public class WalletPayforBean extends BaseResponseBean {

    private WalletPayforContentBean content;

    public WalletPayforContentBean getContent() {
        return content;
    }

    public void setContent(WalletPayforContentBean content) {
        this.content = content;
    }

}
