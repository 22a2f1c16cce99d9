/*
 * Defines the numeric result codes a response can carry and maps each non-zero code to a string
 * resource, so getCodeString can turn a code into localized text through an Android Context. The
 * constants and the map are linked only by the entries in the initializer, so a code with a
 * constant but no entry behaves like an unknown code. Unknown codes, including SUCCESS, produce
 * the fixed text "Error!" instead of a resource string. The map is a public, non-final static, so
 * every caller shares it and any change to it affects all later lookups.
 */
package com.talvelia.audio.data.response;

import android.content.Context;

import com.talvelia.audio.R;

import java.util.HashMap;
import java.util.Map;

public class ResponseCode {
    /**
     * Zero is the one constant with no map entry, so getCodeString(context, SUCCESS) returns
     * "Error!" rather than a message.
     */
    public static final int SUCCESS                         = 0;
    /**
     * Codes are not contiguous: values such as 1001, 1011 or 2007 have no constant and no entry,
     * and getCodeString reports them as "Error!".
     */
    public static final int TOKEN_EMPTY                     = 1002;
    public static final int TOKEN_INVALID                   = 1003;
    public static final int TOKEN_EXPIRED                   = 1004;
    public static final int USER_DEACTIVATED                = 1005;
    public static final int PAGE_NUMBER_EMPTY               = 1006;
    public static final int PAGE_SIZE_EMPTY                 = 1007;
    public static final int HEADER_TIMESTAMP_EMPTY          = 1008;
    public static final int HEADER_SIGN_EMPTY               = 1009;
    public static final int SIGN_ERROR                      = 1010;
    public static final int FIRMWARE_NAME_EMPTY             = 1012;
    public static final int FEEDBACK_FAIL                   = 1041;
    /**
     * Declared out of numeric order, which does not matter because lookups go through the map by
     * value, not by position.
     */
    public static final int API_URL_ERROR                   = 1000;
    public static final int LOG_CONTENT_EMPTY               = 1020;
    public static final int UPLOAD_IMAGE_FAIL               = 1021;
    public static final int LOG_TIME_EMPTY                  = 1022;
    public static final int ADD_LOG_FAIL                    = 1024;
    public static final int ACCOUNT_EMPTY                   = 2000;
    public static final int VCODE_EMPTY                     = 2001;
    public static final int USERNAME_HAS_EXISTED            = 2002;
    public static final int USER_ERROR                      = 2003;
    public static final int CODE_TYPE_ERROR                 = 2004;
    public static final int USER_ID_FORMAT_ERROR            = 2005;
    public static final int VCODE_SENT_FAIL                 = 2006;
    public static final int CODE_EXPIRED                    = 2008;
    public static final int CODE_ERROR                      = 2009;
    public static final int REGISTER_FAIL                   = 2010;
    public static final int UUID_EMPTY                      = 2011;
    public static final int LOGIN_TYPE_EMPTY                = 2012;
    public static final int LOGIN_FAIL                      = 2013;
    public static final int VCODE_FREQUENTLY_SENT           = 2014;
    public static final int OPENID_EMPTY                    = 2015;
    public static final int LOGIN_PLATFORM_EMPTY            = 2016;
    public static final int PASSWORD_EMPTY                  = 2020;
    public static final int CONFIRM_PASSWORD_EMPTY          = 2021;
    public static final int PASSWORD_MISMATCH               = 2022;
    public static final int CHANGE_PASSWORD_FAIL            = 2023;
    public static final int PASSWORD_ERROR                  = 2025;
    public static final int GET_USER_INFO_FAIL              = 2030;
    public static final int UPDATE_USER_INFO_FAIL           = 2032;
    public static final int USER_ID_HAS_EXISTED             = 2034;
    public static final int NEW_PASSWORD_EMPTY              = 2036;
    public static final int OLD_PASSWORD_ERROR              = 2038;
    public static final int OLD_PASSWORD_EMPTY              = 2040;
    public static final int UPDATE_PASSWORD_FAIL            = 2042;
    public static final int UPDATE_ACCOUNT_FAIL             = 2044;
    public static final int CATEGORY_ID_EMPTY               = 2050;
    public static final int PID_EMPTY                       = 2052;
    public static final int LOGOUT_FAIL                     = 2080;
    public static final int DEACTIVATE_FAIL                 = 2082;

    /**
     * Double-brace initialization: an anonymous HashMap subclass whose instance initializer adds
     * every entry once, when ResponseCode is first loaded. Keys are the code constants above and
     * values are R.string ids named after their code, e.g. 2022 maps to
     * R.string.request_error_2022. A new code needs both a constant and a put here, or its text
     * falls back to "Error!".
     */
    public static Map<Integer, Integer> strIdMap = new HashMap<Integer, Integer>() {{
        put(TOKEN_EMPTY                 , R.string.request_error_1002);
        put(TOKEN_INVALID               , R.string.request_error_1003);
        put(TOKEN_EXPIRED               , R.string.request_error_1004);
        put(USER_DEACTIVATED            , R.string.request_error_1005);
        put(PAGE_NUMBER_EMPTY           , R.string.request_error_1006);
        put(PAGE_SIZE_EMPTY             , R.string.request_error_1007);
        put(HEADER_TIMESTAMP_EMPTY      , R.string.request_error_1008);
        put(HEADER_SIGN_EMPTY           , R.string.request_error_1009);
        put(SIGN_ERROR                  , R.string.request_error_1010);
        put(FIRMWARE_NAME_EMPTY         , R.string.request_error_1012);
        put(FEEDBACK_FAIL               , R.string.request_error_1041);
        put(API_URL_ERROR               , R.string.request_error_1000);
        put(LOG_CONTENT_EMPTY           , R.string.request_error_1020);
        put(UPLOAD_IMAGE_FAIL           , R.string.request_error_1021);
        put(LOG_TIME_EMPTY              , R.string.request_error_1022);
        put(ADD_LOG_FAIL                , R.string.request_error_1024);
        put(ACCOUNT_EMPTY               , R.string.request_error_2000);
        put(VCODE_EMPTY                 , R.string.request_error_2001);
        put(USERNAME_HAS_EXISTED        , R.string.request_error_2002);
        put(USER_ERROR                  , R.string.request_error_2003);
        put(CODE_TYPE_ERROR             , R.string.request_error_2004);
        put(USER_ID_FORMAT_ERROR        , R.string.request_error_2005);
        put(VCODE_SENT_FAIL             , R.string.request_error_2006);
        put(CODE_EXPIRED                , R.string.request_error_2008);
        put(CODE_ERROR                  , R.string.request_error_2009);
        put(REGISTER_FAIL               , R.string.request_error_2010);
        put(UUID_EMPTY                  , R.string.request_error_2011);
        put(LOGIN_TYPE_EMPTY            , R.string.request_error_2012);
        put(LOGIN_FAIL                  , R.string.request_error_2013);
        put(VCODE_FREQUENTLY_SENT       , R.string.request_error_2014);
        put(OPENID_EMPTY                , R.string.request_error_2015);
        put(LOGIN_PLATFORM_EMPTY        , R.string.request_error_2016);
        put(PASSWORD_EMPTY              , R.string.request_error_2020);
        put(CONFIRM_PASSWORD_EMPTY      , R.string.request_error_2021);
        put(PASSWORD_MISMATCH           , R.string.request_error_2022);
        put(CHANGE_PASSWORD_FAIL        , R.string.request_error_2023);
        put(PASSWORD_ERROR              , R.string.request_error_2025);
        put(GET_USER_INFO_FAIL          , R.string.request_error_2030);
        put(UPDATE_USER_INFO_FAIL       , R.string.request_error_2032);
        put(USER_ID_HAS_EXISTED         , R.string.request_error_2034);
        put(NEW_PASSWORD_EMPTY          , R.string.request_error_2036);
        put(OLD_PASSWORD_ERROR          , R.string.request_error_2038);
        put(OLD_PASSWORD_EMPTY          , R.string.request_error_2040);
        put(UPDATE_PASSWORD_FAIL        , R.string.request_error_2042);
        put(UPDATE_ACCOUNT_FAIL         , R.string.request_error_2044);
        put(CATEGORY_ID_EMPTY           , R.string.request_error_2050);
        put(PID_EMPTY                   , R.string.request_error_2052);
        put(LOGOUT_FAIL                 , R.string.request_error_2080);
        put(DEACTIVATE_FAIL             , R.string.request_error_2082);
    }};

    /**
     * Resolves retCode to display text in two lookups: a presence check, then a fetch whose null
     * result is also rejected, and only a non-null resource id reaches context.getString. context
     * is dereferenced only on that last path, so it must be non-null whenever a known code is
     * passed. Example: 2013 finds R.string.request_error_2013 and returns that string; 9999 stops
     * at the first check.
     */
    public static String getCodeString(Context context, int retCode) {
        if (!strIdMap.containsKey(retCode)) {
            return "Error!";
        }
        Integer integer = strIdMap.get(retCode);
        // HashMap allows null values, so a key later put with a null id passes containsKey but
        // yields null here; returning early avoids unboxing null for getString, which would throw
        // NullPointerException.
        if (null == integer) {
            return "Error!";
        }
        // The text comes from the context's resources, so it follows that context's current
        // locale.
        return context.getString(integer);
    }
}
