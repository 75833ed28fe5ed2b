/*
 * Adds a SelectCarContentBean content field to whatever BaseResponseBean carries.
 */
package com.zx.traveler.bean;

public class SelectCarBean extends BaseResponseBean{

    public SelectCarContentBean getContent() {
        return content;
    }

    public void setContent(SelectCarContentBean content) {
        this.content = content;
    }

    public  SelectCarContentBean content;
}
