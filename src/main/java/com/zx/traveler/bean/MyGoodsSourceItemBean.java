/*
 * Holds one goods-source record as private fields with getter and setter pairs and no other logic:
 * each setter stores its argument as is, and each getter returns it. Every field is a String
 * except pubStsInt, an int, so unset values read null, or 0 for pubStsInt. Items reach callers
 * through MyGoodsSourceContentBean.getItems().
 */
package com.zx.traveler.bean;

public class MyGoodsSourceItemBean {

    /**
     * biddEndTime, deliveryBegin and pubDate are kept as text. Comparing or sorting them needs
     * parsing, and string order matches time order only if every value shares one fixed-width
     * format.
     */
    private String biddEndTime;
    private String blinkMan;
    private String blinkPhone;
    private String deliveryBegin;
    private String eandw;
    private String goodsId;
    private String goodsName;
    private String goodsType;
    /**
     * hdesProvince, hdesRegion and hdesCounty form one group, and hsourceProvince, hsourceRegion
     * and hsourceCounty form a parallel one. Each part is set separately, and none is checked
     * against the others.
     */
    private String hdesCounty;
    private String hdesProvince;
    private String hdesRegion;
    private String hmobilPhone;
    private String hsourceCounty;
    private String hsourceProvince;
    private String hsourceRegion;
    private String hyPic;
    /**
     * isBidd is a String, not a boolean, so a test on it must compare text and handle null.
     */
    private String isBidd;
    private String matchNum;
    private String nands;
    private String pubDate;
    /**
     * pubSts and pubStsInt are separate fields with separate setters, and setting one never
     * updates the other. Code that writes a status must set both if readers use either one.
     */
    private String pubSts;
    private int pubStsInt;
    private String remark;
    /**
     * volume and weight are also text, so totals need parsing. For example, summing the weights
     * "1.5" and "2" means converting each to a number first, because joining the strings gives
     * "1.52".
     */
    private String volume;
    private String weight;

    public String getBiddEndTime() {
        return biddEndTime;
    }

    public String getBlinkMan() {
        return blinkMan;
    }

    public String getBlinkPhone() {
        return blinkPhone;
    }

    public String getDeliveryBegin() {
        return deliveryBegin;
    }

    public String getEandw() {
        return eandw;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getHdesCounty() {
        return hdesCounty;
    }

    public String getHdesProvince() {
        return hdesProvince;
    }

    public String getHdesRegion() {
        return hdesRegion;
    }

    public String getHmobilPhone() {
        return hmobilPhone;
    }

    public String getHsourceCounty() {
        return hsourceCounty;
    }

    public String getHsourceProvince() {
        return hsourceProvince;
    }

    public String getHsourceRegion() {
        return hsourceRegion;
    }

    public String getHyPic() {
        return hyPic;
    }

    public String getIsBidd() {
        return isBidd;
    }

    public String getMatchNum() {
        return matchNum;
    }

    public String getNands() {
        return nands;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getPubSts() {
        return pubSts;
    }

    public int getPubStsInt() {
        return pubStsInt;
    }

    public String getRemark() {
        return remark;
    }

    public String getVolume() {
        return volume;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * The setters from here on accept null and overwrite the old value without any check.
     */
    public void setBiddEndTime(String biddEndTime) {
        this.biddEndTime = biddEndTime;
    }


    public void setBlinkMan(String blinkMan) {
        this.blinkMan = blinkMan;
    }


    public void setBlinkPhone(String blinkPhone) {
        this.blinkPhone = blinkPhone;
    }


    public void setDeliveryBegin(String deliveryBegin) {
        this.deliveryBegin = deliveryBegin;
    }


    public void setEandw(String eandw) {
        this.eandw = eandw;
    }


    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }


    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }


    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }


    public void setHdesCounty(String hdesCounty) {
        this.hdesCounty = hdesCounty;
    }


    public void setHdesProvince(String hdesProvince) {
        this.hdesProvince = hdesProvince;
    }


    public void setHdesRegion(String hdesRegion) {
        this.hdesRegion = hdesRegion;
    }


    public void setHmobilPhone(String hmobilPhone) {
        this.hmobilPhone = hmobilPhone;
    }


    public void setHsourceCounty(String hsourceCounty) {
        this.hsourceCounty = hsourceCounty;
    }


    public void setHsourceProvince(String hsourceProvince) {
        this.hsourceProvince = hsourceProvince;
    }


    public void setHsourceRegion(String hsourceRegion) {
        this.hsourceRegion = hsourceRegion;
    }


    public void setHyPic(String hyPic) {
        this.hyPic = hyPic;
    }


    public void setIsBidd(String isBidd) {
        this.isBidd = isBidd;
    }


    public void setMatchNum(String matchNum) {
        this.matchNum = matchNum;
    }


    public void setNands(String nands) {
        this.nands = nands;
    }


    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }


    public void setPubSts(String pubSts) {
        this.pubSts = pubSts;
    }


    public void setPubStsInt(int pubStsInt) {
        this.pubStsInt = pubStsInt;
    }


    public void setRemark(String remark) {
        this.remark = remark;
    }


    public void setVolume(String volume) {
        this.volume = volume;
    }


    public void setWeight(String weight) {
        this.weight = weight;
    }

}
