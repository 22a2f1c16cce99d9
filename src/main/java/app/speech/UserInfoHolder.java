/*
 * One shared user record, built with empty strings, zero account and login types and an empty
 * device set, so these fields start non-null.
 */
package app.speech;

import java.util.HashSet;

import core.UserInfo2;

public abstract class UserInfoHolder {
    public static final UserInfo2 userInfo;
    static {
        UserInfo2 info = new UserInfo2();
        info.deviceAddress = "";
        info.token = "";
        info.accountType = 0;
        info.loginType = 0;
        info.userId = "";
        info.nickname = "";
        info.avatar = "";
        info.deviceSet = new HashSet<>();

        userInfo = info;
    }
}
