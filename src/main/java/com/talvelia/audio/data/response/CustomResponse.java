package com.talvelia.audio.data.response;

/**
 * The backend's common reply: errorCode 0 means success, message explains a failure, and data
 * carries the payload of the call.
 */
public class CustomResponse<T> {
    private int errorCode;
    private String message;
    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CustomResponse{errorCode=" + errorCode + ", message='" + message + "', data=" + data + "}";
    }
}
