/*
 * Holder for the plan list reply with getters only: no constructor or setter here fills the
 * fields, so they keep 0 or null unless filled from outside.
 */
package com.selviro.ai.data.response;

import java.util.List;

/** The licence plans on sale: errorCode 0 means success. */
public class ChargeListResponse {
    private int errorCode;
    private String message;
    /**
     * May be null, for example when errorCode is not 0.
     */
    private List<ChargeInfo> data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public List<ChargeInfo> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ChargeListResponse{errorCode=" + errorCode + ", message='" + message + "', data=" + data + "}";
    }
}
