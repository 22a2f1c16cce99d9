/*
 * Pairs a token string with the user's UserInfoData; toString nests userInfo through that object's
 * own toString and prints null when either value is unset.
 */
package com.talvelia.audio.data.response;

public class LoginData {
    private String token;
    private UserInfoData userInfo;


    public String getToken() {
        return token;
    }

    public UserInfoData getUserInfo() {
        return userInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfo(UserInfoData userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "LoginData{" +
                "token='" + token + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }
}
