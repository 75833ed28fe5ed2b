/*
 * Response type with a private content field, reachable only through its getter and setter.
 */
package com.zx.traveler.bean;

public class UploadReturnBean extends BaseResponseBean {

    private UploadReturnContentBean content;

    public UploadReturnContentBean getContent() {
        return content;
    }

    public void setContent(UploadReturnContentBean content) {
        this.content = content;
    }
}
