package com.selviro.ai.data.response;

/**
 * One activation offer from the charge list: its id, sale and old price, whether it is a discount
 * ("1"), and its length (timeType "1" permanent, "2" days, "3" months, "4" years, of timeCount).
 */
public class ChargeInfo {

    private String chargeId;
    private String salePrice;
    private String oldPrice;
    private String isDiscount;
    private String timeType;
    private int timeCount;

    public String getChargeId() {
        return chargeId;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public String getTimeType() {
        return timeType;
    }

    public int getTimeCount() {
        return timeCount;
    }

    @Override
    public String toString() {
        return "ChargeInfo{chargeId=" + chargeId + ", salePrice=" + salePrice + ", oldPrice=" + oldPrice
                + ", isDiscount=" + isDiscount + ", timeType=" + timeType + ", timeCount=" + timeCount + '}';
    }
}
