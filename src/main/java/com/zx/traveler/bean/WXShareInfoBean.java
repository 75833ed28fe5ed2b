/*
 * Response type adding a content field whose SysCfg list holds share-info configuration items.
 */
package com.zx.traveler.bean;

public class WXShareInfoBean extends BaseResponseBean {

    public WXShareInfoContentBean content;

    public WXShareInfoContentBean getContent() {
        return content;
    }

    public void setContent(WXShareInfoContentBean content) {
        this.content = content;
    }
}
