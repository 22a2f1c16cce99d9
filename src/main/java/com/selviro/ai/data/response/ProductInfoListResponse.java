/*
 * Wraps a list of ProductInfo entries with an integer error code and a message. It works the same
 * way as the category-list reply, but its element type comes from another package.
 */
package com.selviro.ai.data.response;

import com.talvelia.audio.data.response.ProductInfo;

import java.util.List;

public class ProductInfoListResponse {
    /**
     * Defaults to 0 until set, which matches ResponseCode.SUCCESS, so an instance never given a
     * code reads as success to a check against that constant.
     */
    private int errorCode;
    private String message;
    /**
     * Null until setData is called; callers must check for it before iterating.
     */
    private List<ProductInfo> data;

    public List<ProductInfo> getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setData(List<ProductInfo> data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ProductInfoResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
