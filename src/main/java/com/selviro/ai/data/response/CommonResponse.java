package com.selviro.ai.data.response;

/** The backend's answer: errorCode 0 = success, data read as T (UploadService names T per call). */
public class CommonResponse<T> {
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

    @Override
    public String toString() {
        return "CommonResponse{errorCode=" + errorCode + ", message=" + message + ", data=" + data + "}";
    }
}
