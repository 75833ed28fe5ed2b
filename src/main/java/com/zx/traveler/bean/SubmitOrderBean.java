/*
 * Response type whose content field holds a member-less class, so it adds no readable data.
 */
package com.zx.traveler.bean;

public class SubmitOrderBean extends BaseResponseBean {

    public SubmitOrderContentBean content;

    public SubmitOrderContentBean getContent() {
        return content;
    }

    public void setContent(SubmitOrderContentBean content) {
        this.content = content;
    }
}
