/*
 * Response type adding a content field, reachable both directly as a public field and through its
 * accessors.
 */
package com.zx.traveler.bean;

public class SpecialLineDetailBean extends BaseResponseBean {

    public SpecialLineDetailContentBean content;

    public SpecialLineDetailContentBean getContent() {
        return content;
    }

    public void setContent(SpecialLineDetailContentBean content) {
        this.content = content;
    }
}
