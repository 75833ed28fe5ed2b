/*
 * Response type adding a content field whose SysCfg list holds share configuration items.
 */
package com.zx.traveler.bean;

public class WXShareBean extends BaseResponseBean {

    public WXShareContentBean content;

    public WXShareContentBean getContent() {
        return content;
    }

    public void setContent(WXShareContentBean content) {
        this.content = content;
    }

}
