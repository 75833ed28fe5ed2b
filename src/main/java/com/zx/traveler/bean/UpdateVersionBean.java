/*
 * Response type adding a content field whose SysCfg list holds UpdateVersionConfigBean entries.
 */
package com.zx.traveler.bean;

public class UpdateVersionBean extends BaseResponseBean {

    public UpdateVersionContentBean content;

    public UpdateVersionContentBean getContent() {
        return content;
    }

    public void setContent(UpdateVersionContentBean content) {
        this.content = content;
    }

}
