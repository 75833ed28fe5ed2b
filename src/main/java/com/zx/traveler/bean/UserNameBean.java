/*
 * Response type adding a public content field, also exposed through a getter and setter.
 */
package com.zx.traveler.bean;

public class UserNameBean extends BaseResponseBean {

    public UserNameContentBean content;

    public UserNameContentBean getContent() {
        return content;
    }

    public void setContent(UserNameContentBean content) {
        this.content = content;
    }
}
