/*
 * Describes one withdrawal fee rule as five Strings, with no parsing or checks.
 */
package com.zx.traveler.bean;

public class WithdrawRateItem {
    /**
     * feeOrRate, highestFee and lowestFee are all Strings, so numeric comparison needs parsing
     * first. Nothing here enforces lowestFee being at or below highestFee.
     */
    private String feeOrRate;
    private String highestFee;
    private String lowestFee;
    private String payChannel;
    /**
     * type and payChannel are free Strings, with no fixed set of values checked here.
     */
    private String type;

    public String getFeeOrRate() {
        return feeOrRate;
    }

    public String getHighestFee() {
        return highestFee;
    }

    public String getLowestFee() {
        return lowestFee;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getType() {
        return type;
    }

    public void setFeeOrRate(String feeOrRate) {
        this.feeOrRate = feeOrRate;
    }

    public void setHighestFee(String highestFee) {
        this.highestFee = highestFee;
    }

    public void setLowestFee(String lowestFee) {
        this.lowestFee = lowestFee;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setType(String type) {
        this.type = type;
    }
}
