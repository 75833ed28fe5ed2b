/*
 * Holds one goods record as a plain mutable value. Each of the fifty-three private fields is read
 * through a get method and written through a set method that stores its argument unchanged, with
 * no validation, conversion or cross-field check. Only the two credit levels and the two credit
 * scores are int; the rest are String, so values that look numeric or like times stay as text
 * here. Nothing ties fields together, so any combination of set calls is accepted, in any order.
 */
package com.zx.traveler.bean;

/**
 * Has only the implicit no-argument constructor. A new instance starts with every String field
 * null and every int field 0, and reading a field that was never set returns those defaults rather
 * than failing.
 */
public class SearchAnswerGoodsContentItemBean {
    /**
     * Declared here, ahead of the methods, while the other fields sit at the end of the class.
     * Java resolves field names across the whole class body, so where a declaration sits changes
     * nothing for the accessors.
     */
    private String biddEndTime;
    private String blinkMan;

    /**
     * Returns whatever was last passed to setBiddEndTime, or null if it was never set. The value
     * is text, so comparing it as a time needs parsing by the caller.
     */
    public String getBiddEndTime() {
        return biddEndTime;
    }

    public String getBlinkMan() {
        return blinkMan;
    }

    public String getBlinkPhone() {
        return blinkPhone;
    }

    /**
     * A result of 0 can mean either that the value was set to 0 or that it was never set, because
     * int fields default to 0 and nothing records which. The same holds for the other three int
     * getters.
     */
    public int getCarCreditLevel() {
        return carCreditLevel;
    }

    public int getCarCreditScore() {
        return carCreditScore;
    }

    public String getCurrentPosition() {
        return currentPosition;
    }

    public String getDeliveryBegin() {
        return deliveryBegin;
    }

    public String getDemandVehiLength() {
        return demandVehiLength;
    }

    public String getDemandVehiStatus() {
        return demandVehiStatus;
    }

    public String getDesPlaceDtl() {
        return desPlaceDtl;
    }

    public String getDualDistance() {
        return dualDistance;
    }

    public String getEandDes() {
        return eandDes;
    }

    public String getEandw() {
        return eandw;
    }

    public int getGoodsCreditLevel() {
        return goodsCreditLevel;
    }

    public int getGoodsCreditScore() {
        return goodsCreditScore;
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

    public String getHavgEvaluation() {
        return havgEvaluation;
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

    /**
     * height, length, width, volume and weight are separate Strings. Nothing computes one from the
     * others, so a stored volume need not match the three dimensions.
     */
    public String getHeight() {
        return height;
    }

    public String getHlinkMan() {
        return hlinkMan;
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

    /**
     * huserPrice and huserPriceUrl have separate setters, so setting one leaves the other as it
     * was.
     */
    public String getHuserPrice() {
        return huserPrice;
    }

    public String getHuserPriceUrl() {
        return huserPriceUrl;
    }

    public String getHuserType() {
        return huserType;
    }

    public String getHyPic() {
        return hyPic;
    }

    /**
     * isBidd is a String, not a boolean, so its accessor is getIsBidd and any yes/no test is a
     * text comparison left to the caller; isGoodAudit works the same way.
     */
    public String getIsBidd() {
        return isBidd;
    }

    public String getIsGoodAudit() {
        return isGoodAudit;
    }

    public String getLength() {
        return length;
    }

    public String getMoreReceivePhone() {
        return moreReceivePhone;
    }

    public String getNandDes() {
        return nandDes;
    }

    public String getNands() {
        return nands;
    }

    public String getOpId() {
        return opId;
    }

    public String getOrgId() {
        return orgId;
    }

    /**
     * price and priceLong are both String and independent; neither getter derives its value from
     * the other.
     */
    public String getPrice() {
        return price;
    }

    public String getPriceLong() {
        return priceLong;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getPubSts() {
        return pubSts;
    }

    public String getRemark() {
        return remark;
    }

    public String getSourcePlaceDtl() {
        return sourcePlaceDtl;
    }

    public String getTransportTime() {
        return transportTime;
    }

    public String getVolume() {
        return volume;
    }

    public String getWeight() {
        return weight;
    }

    public String getWidth() {
        return width;
    }

    /**
     * The getters are ordered by method name in character-code order. Lowercase h sorts after
     * uppercase W, which puts gethCommentNum and the other two lowercase-h accessors after
     * getWidth. These three keep the h lowercase after get or set instead of capitalising it like
     * the rest.
     */
    public String gethCommentNum() {
        return hCommentNum;
    }

    public String gethReceiveMan() {
        return hReceiveMan;
    }

    public String gethReceivePhone() {
        return hReceivePhone;
    }

    /**
     * Every setter simply assigns its argument, so null or an empty string is stored as is and
     * returned later by the matching getter.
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

    /**
     * Accepts any int, negatives included; no range is enforced for credit levels or scores.
     */
    public void setCarCreditLevel(int carCreditLevel) {
        this.carCreditLevel = carCreditLevel;
    }

    public void setCarCreditScore(int carCreditScore) {
        this.carCreditScore = carCreditScore;
    }

    public void setCurrentPosition(String currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setDeliveryBegin(String deliveryBegin) {
        this.deliveryBegin = deliveryBegin;
    }

    public void setDemandVehiLength(String demandVehiLength) {
        this.demandVehiLength = demandVehiLength;
    }

    public void setDemandVehiStatus(String demandVehiStatus) {
        this.demandVehiStatus = demandVehiStatus;
    }

    public void setDesPlaceDtl(String desPlaceDtl) {
        this.desPlaceDtl = desPlaceDtl;
    }

    public void setDualDistance(String dualDistance) {
        this.dualDistance = dualDistance;
    }

    public void setEandDes(String eandDes) {
        this.eandDes = eandDes;
    }

    public void setEandw(String eandw) {
        this.eandw = eandw;
    }

    public void setGoodsCreditLevel(int goodsCreditLevel) {
        this.goodsCreditLevel = goodsCreditLevel;
    }

    public void setGoodsCreditScore(int goodsCreditScore) {
        this.goodsCreditScore = goodsCreditScore;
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

    public void setHavgEvaluation(String havgEvaluation) {
        this.havgEvaluation = havgEvaluation;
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

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHlinkMan(String hlinkMan) {
        this.hlinkMan = hlinkMan;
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

    public void setHuserPrice(String huserPrice) {
        this.huserPrice = huserPrice;
    }

    public void setHuserPriceUrl(String huserPriceUrl) {
        this.huserPriceUrl = huserPriceUrl;
    }

    public void setHuserType(String huserType) {
        this.huserType = huserType;
    }

    public void setHyPic(String hyPic) {
        this.hyPic = hyPic;
    }

    public void setIsBidd(String isBidd) {
        this.isBidd = isBidd;
    }

    public void setIsGoodAudit(String isGoodAudit) {
        this.isGoodAudit = isGoodAudit;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setMoreReceivePhone(String moreReceivePhone) {
        this.moreReceivePhone = moreReceivePhone;
    }

    public void setNandDes(String nandDes) {
        this.nandDes = nandDes;
    }

    public void setNands(String nands) {
        this.nands = nands;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceLong(String priceLong) {
        this.priceLong = priceLong;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public void setPubSts(String pubSts) {
        this.pubSts = pubSts;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSourcePlaceDtl(String sourcePlaceDtl) {
        this.sourcePlaceDtl = sourcePlaceDtl;
    }

    public void setTransportTime(String transportTime) {
        this.transportTime = transportTime;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void sethCommentNum(String hCommentNum) {
        this.hCommentNum = hCommentNum;
    }

    public void sethReceiveMan(String hReceiveMan) {
        this.hReceiveMan = hReceiveMan;
    }

    public void sethReceivePhone(String hReceivePhone) {
        this.hReceivePhone = hReceivePhone;
    }


    /**
     * The remaining fields follow in character-code order. Because uppercase letters sort before
     * lowercase ones, hCommentNum, hReceiveMan and hReceivePhone come before havgEvaluation.
     */
    private String blinkPhone;
    private int carCreditLevel;
    private int carCreditScore;
    private String currentPosition;
    private String deliveryBegin;
    private String demandVehiLength;
    private String demandVehiStatus;
    private String desPlaceDtl;
    private String dualDistance;
    private String eandDes;
    private String eandw;
    private int goodsCreditLevel;
    private int goodsCreditScore;
    private String goodsId;
    private String goodsName;
    private String goodsType;
    /**
     * Kept as a String like most fields here, so any numeric use needs parsing and a null or
     * non-numeric value must be handled by the caller.
     */
    private String hCommentNum;
    private String hReceiveMan;
    private String hReceivePhone;
    private String havgEvaluation;
    private String hdesCounty;
    private String hdesProvince;
    private String hdesRegion;
    private String height;
    private String hlinkMan;
    private String hmobilPhone;
    private String hsourceCounty;
    private String hsourceProvince;
    private String hsourceRegion;
    private String huserPrice;
    private String huserPriceUrl;
    private String huserType;
    private String hyPic;
    private String isBidd;
    private String isGoodAudit;
    private String length;
    private String moreReceivePhone;
    private String nandDes;
    private String nands;
    private String opId;
    private String orgId;
    private String price;
    private String priceLong;
    private String pubDate;
    private String pubSts;
    private String remark;
    private String sourcePlaceDtl;
    private String transportTime;
    private String volume;
    private String weight;
    private String width;
}
