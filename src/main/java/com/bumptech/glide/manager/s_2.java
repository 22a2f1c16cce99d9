package com.bumptech.glide.manager;

import android.content.Context;

import com.selviro.ai.data.response.UserInfo;
import com.talvelia.audio.data.response.UserInfoData;

import java.util.HashMap;

import analytics.Analytics;
import app.bridge.CallbackAdapter;
import util.JsonUtils;

/**
 * App state holder (R8 put it in this package; it is not Glide's). Each kind keeps a flag, a text
 * and a value:
 * 5: the earphone app's login (b logged in, c the token, d the UserInfoData; saved as USER_TOKEN / USER_INFO);
 * 6: the result of one OTA request (b success, c the error text, d the reply bytes);
 * 11: the analytics switch (b reporting on, c the app key, d the Context events are sent with);
 * 12: the AI module's login (b logged in, c the token, d the UserInfo, kept in the prefs).
 */
public final class s_2 {

    public final int kind;
    public boolean b;
    public Object c;
    public Object d;

    public s_2(int kind) {
        this.kind = kind;
    }

    public s_2(int kind, boolean b) {
        this.kind = kind;
        this.b = b;
    }

    /** A failed request result carrying its error text. */
    public static s_2 g(String error) {
        s_2 result = new s_2(6);
        result.c = error;
        return result;
    }

    /** The earphone app's user. */
    public UserInfoData l() {
        return (UserInfoData) d;
    }

    /** The AI module's user. */
    public UserInfo m() {
        return (UserInfo) d;
    }

    public UserInfo getUserInfo() {
        return m();
    }

    /** Keeps the logged-in user, and saves it for the next start. */
    public void x(UserInfo userInfo) {
        d = userInfo;
        CallbackAdapter.getInstance().putString2("user_info", userInfo == null ? "" : JsonUtils.instance.toJson(userInfo));
    }

    /** Reports a payment that did not complete (failed, cancelled or timed out). */
    public void v() {
        if (b) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            Analytics.onEvent((Context) d, "device_activation_payment_fail", map);
        }
    }

    public void reset() {
        v();
    }
}
