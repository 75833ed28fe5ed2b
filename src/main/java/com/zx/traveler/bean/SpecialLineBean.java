/*
 * Adds a SpecialLineContentBean content field to whatever BaseResponseBean carries.
 */
package com.zx.traveler.bean;

public class SpecialLineBean extends BaseResponseBean{
    public SpecialLineContentBean getContent() {
        return content;
    }

    public void setContent(SpecialLineContentBean content) {
        this.content = content;
    }

    public SpecialLineContentBean  content;
}
