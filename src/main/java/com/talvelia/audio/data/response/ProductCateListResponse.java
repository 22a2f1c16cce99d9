/*
 * Wraps a list of ProductCate with an int errorCode and a message string; nothing here reads
 * errorCode, so deciding whether data is usable is left to the caller.
 */
package com.talvelia.audio.data.response;

import java.util.List;

public class ProductCateListResponse {

    private int errorCode;
    private List<ProductCate> data;
    private String message;

    public List<ProductCate> getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setData(List<ProductCate> data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Prints errorCode and message before data, not in field order, and data goes through each
     * ProductCate's toString.
     */
    @Override
    public String toString() {
        return "ProductCateListResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
