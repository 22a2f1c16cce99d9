/*
 * Holds an order id and a status; only the status has a getter, and toString prints both fields.
 */
package com.selviro.ai.data.response;

/** A payment order's state: status "1" = paid. */
public class OrderInfo {
    private String orderId;
    private String status;

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "OrderInfo{orderId=" + orderId + ", status=" + status + "}";
    }
}
