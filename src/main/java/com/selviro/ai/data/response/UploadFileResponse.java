package com.selviro.ai.data.response;

/** The answer to a file upload (a log archive or a feedback picture): errorCode 0 and the file's url. */
public class UploadFileResponse {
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
        return "UploadFileResponse(errorCode=" + errorCode + ", message=" + message + ", data=" + data + ")";
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "Data(url=" + url + ")";
        }
    }
}
