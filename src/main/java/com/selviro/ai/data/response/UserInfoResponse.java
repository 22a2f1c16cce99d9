/*
 * Wraps a user-info reply as an error code, a message and a nested Data holding a UserInfo; unlike
 * the upload replies, the message has a getter here.
 */
package com.selviro.ai.data.response;

/** The answer to a user-info request: errorCode 0 and the user. */
public class UserInfoResponse {
    private int errorCode;
    private String message;
    private Data data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        return "UserInfoResponse(errorCode=" + errorCode + ", message=" + message + ", data=" + data + ")";
    }

    /**
     * Callers reach the user as getData().getUserInfo(), and either step can return null.
     */
    public static class Data {
        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        @Override
        public String toString() {
            return "Data(userInfo=" + userInfo + ")";
        }
    }
}
