/*
 * Holds one bid entry as eight String fields with plain getters and setters. The ids, the price
 * and the time are all text, and nothing checks or converts them.
 */
package com.zx.traveler.bean;

public class SelectBidContentItemBean {
    public String getBiddCarId() {
        return biddCarId;
    }

    public String getBiddGoodsId() {
        return biddGoodsId;
    }

    public String getBiddId() {
        return biddId;
    }

    /**
     * Returns the stored text unchanged. A caller that compares or sums bid prices must parse it
     * and handle null or non-numeric text itself.
     */
    public String getBiddPrice() {
        return biddPrice;
    }

    public String getBiddTime() {
        return biddTime;
    }

    public String getBiddUserId() {
        return biddUserId;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setBiddCarId(String biddCarId) {
        this.biddCarId = biddCarId;
    }

    public void setBiddGoodsId(String biddGoodsId) {
        this.biddGoodsId = biddGoodsId;
    }

    public void setBiddId(String biddId) {
        this.biddId = biddId;
    }

    public void setBiddPrice(String biddPrice) {
        this.biddPrice = biddPrice;
    }

    public void setBiddTime(String biddTime) {
        this.biddTime = biddTime;
    }

    public void setBiddUserId(String biddUserId) {
        this.biddUserId = biddUserId;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    private String  biddCarId;
    private String biddGoodsId;
    private String biddId;
    private String biddPrice;//  出价
    /**
     * Kept as a String, so ordering bids by time needs parsing. Plain string order matches time
     * order only when every value uses the same fixed-width format.
     */
    private String biddTime;// 报价时间
    private String biddUserId;
    private String linkMan;// 联系人
    private  String userPic;// 用户图像
}
