/*
 * Has the same errorCode, message and data layout as ProductCateListResponse, with data holding
 * ProductInfo entries instead.
 */
package com.talvelia.audio.data.response;

import java.util.List;

public class ProductInfoListResponse {

    private int errorCode;
    /**
     * Unset reads as null rather than an empty list, so check it before looping over getData().
     */
    private List<ProductInfo> data;
    private String message;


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

    /**
     * Orders errorCode and message ahead of data.
     */
    @Override
    public String toString() {
        return "ProductInfoResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
