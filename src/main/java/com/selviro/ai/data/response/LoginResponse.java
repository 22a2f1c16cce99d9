package com.selviro.ai.data.response;

/** Reply to a login: errorCode 0 means success, data then holds the token and the user. */
public class LoginResponse {
    private int errorCode;
    private String message;
    private LoginData data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public LoginData getData() {
        return data;
    }

    /** The session token and the logged-in user. */
    public static class LoginData {
        private String token;
        private UserInfo userInfo;

        public String getToken() {
            return token;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        @Override
        public String toString() {
            return "LoginData{token='" + token + "', userInfo=" + userInfo + "}";
        }
    }

    @Override
    public String toString() {
        return "LoginResponse{errorCode=" + errorCode + ", message='" + message + "', data=" + data + "}";
    }
}
