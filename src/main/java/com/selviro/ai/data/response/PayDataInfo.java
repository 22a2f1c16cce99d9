package com.selviro.ai.data.response;

/** An order placed with the backend and the WeChat payment request to pay it. */
public class PayDataInfo {
    private String orderId;
    private PayData payData;

    public String getOrderId() {
        return orderId;
    }

    public PayData getPayData() {
        return payData;
    }

    @Override
    public String toString() {
        return "PayDataInfo{orderId='" + orderId + "', payData=" + payData + "}";
    }
}
