/*
 * Wraps an upload reply as an error code, a message and a nested Data with the path; the message
 * has no getter and shows only in toString.
 */
package com.selviro.ai.data.response;

/** The answer to an image upload: errorCode 0 and the stored image's path. */
public class UploadImageResponse {
    private int errorCode;
    private String message;
    private Data data;

    public int getErrorCode() {
        return errorCode;
    }

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        return "UploadImageResponse(errorCode=" + errorCode + ", message=" + message + ", data=" + data + ")";
    }

    /**
     * When data is null, toString prints data=null instead of failing.
     */
    public static class Data {
        private String path;

        public String getPath() {
            return path;
        }

        @Override
        public String toString() {
            return "Data(path=" + path + ")";
        }
    }
}
