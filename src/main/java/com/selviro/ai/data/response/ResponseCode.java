/*
 * Defines the integer result codes a server reply can carry and turns the user-facing ones into
 * localized messages. The constants feed the strIdMap table, and getCodeString looks a code up
 * there and resolves the matching string resource through the given Context. Codes with no entry,
 * such as SUCCESS and TOKEN_ERROR, fall back to the fixed text "Error!".
 */
package com.selviro.ai.data.response;

import android.content.Context;

import com.talvelia.audio.R;

import java.util.HashMap;
import java.util.Map;

public class ResponseCode {
    public static final int SUCCESS = 0;

    /**
     * token校验失败
     */
    public static final int TOKEN_ERROR = 1002;

    /**
     * 用户名已经存在
     */
    public static final int USERNAME_HAS_EXISTED = 2002;

    /**
     * 用户名不存在
     */
    public static final int USER_ERROR = 2003;

    /**
     * 验证码类型错误
     */
    public static final int CODE_TYPE_ERROR = 2004;

    /**
     * 用户id寻规则需为手机号或邮箱
     */
    public static final int USER_ID_FORMAT_ERROR = 2005;

    /**
     * 验证码发送失败
     */
    public static final int VCODE_SENT_FAIL = 2006;

    /**
     * 验证码错误
     */
    public static final int CODE_ERROR = 2009;

    /**
     * 验证码已失效
     */
    public static final int CODE_EXPIRED = 2008;

    /**
     * 密码错误
     */
    public static final int PASSWORD_ERROR = 2025;

    /**
     * 验证码已发送，请稍后再尝试
     */
    public static final int VCODE_FREQUENTLY_SENT = 2014;

    /**
     * 用户旧密码错误
     */
    public static final int OLD_PASSWORD_ERROR = 2038;

    /**
     * 用户名已注册
     */
    public static final int USER_ID_HAS_EXISTED = 2034;

    /**
     * Several codes share one message: CODE_ERROR, CODE_EXPIRED and CODE_TYPE_ERROR all map to
     * ysai_vcode_error, and both "already registered" codes map to ysai_user_already_register. The
     * map is a public, mutable static built by an initializer block, so code elsewhere can add or
     * replace entries at run time.
     */
    public static Map<Integer, Integer> strIdMap = new HashMap<Integer, Integer>() {
        {
            put(USER_ERROR, R.string.ysai_user_not_exist);
            put(PASSWORD_ERROR, R.string.ysai_password_error);
            put(CODE_ERROR, R.string.ysai_vcode_error);
            put(CODE_EXPIRED, R.string.ysai_vcode_error);
            put(CODE_TYPE_ERROR, R.string.ysai_vcode_error);
            put(USERNAME_HAS_EXISTED, R.string.ysai_user_already_register);
            put(OLD_PASSWORD_ERROR, R.string.ysai_old_password_error);
            put(USER_ID_HAS_EXISTED, R.string.ysai_user_already_register);
            put(USER_ID_FORMAT_ERROR, R.string.ysai_mobile_number_or_email_format_error);
            put(VCODE_FREQUENTLY_SENT, R.string.ysai_vcode_wait_tips);
            put(VCODE_SENT_FAIL, R.string.ysai_vcode_send_fail);
        }
    };

    /**
     * For example, code 2008 finds ysai_vcode_error and returns that string in the context's
     * locale, while code 1002 has no entry and returns "Error!".
     */
    public static String getCodeString(Context context, int code) {
        if (strIdMap.containsKey(code)) {
            Integer id = strIdMap.get(code);
            // A key mapped to null is possible because the map is public and mutable; it falls
            // back to "Error!" as well, instead of passing null to getString.
            if (id != null) {
                return context.getString(id);
            } else {
                return "Error!";
            }
        } else {
            return "Error!";
        }
    }


}
