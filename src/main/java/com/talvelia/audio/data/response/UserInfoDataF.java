/*
 * Holds one UserInfoData under userInfo, null until setUserInfo runs; toString embeds the nested
 * object's own toString.
 */
package com.talvelia.audio.data.response;

public class UserInfoDataF {
    private UserInfoData userInfo;

    public UserInfoData getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoData userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "UserInfoDataF{" +
                "userInfo=" + userInfo +
                '}';
    }
}
