/*
 * Adds a SelectBidContentBean content field to whatever BaseResponseBean carries.
 */
package com.zx.traveler.bean;

public class SelectBidBean extends BaseResponseBean{
    public SelectBidContentBean getContent() {
        return content;
    }

    public void setContent(SelectBidContentBean content) {
        this.content = content;
    }

    public  SelectBidContentBean content;

}
