/*
 * Wraps a list of ProductCate entries together with an integer error code and a message, the shape
 * of a category-list reply. An unset errorCode stays at 0, the same value as ResponseCode.SUCCESS.
 */
package com.selviro.ai.data.response;

import java.util.List;

public class ProductCateListResponse {
    private int errorCode;
    private String message;
    /**
     * Stays null until setData is called, so readers of getData must handle a missing list as well
     * as an empty one.
     */
    private List<ProductCate> data;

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

    @Override
    public String toString() {
        // The list prints through its own toString, which calls ProductCate.toString for each
        // entry.
        return "ProductCateListResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
