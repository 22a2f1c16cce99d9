package com.selviro.ai.constant;

/**
 * The iFlytek service credentials, by server region (oversea = true). No vendor credentials ship
 * with this code, so every getter answers an empty key and the engines report their own errors.
 */
public final class Key {
    public static int keyType;

    private Key() {
    }

    public static String getIflyAppId(boolean oversea) { return ""; }

    public static String getIflyApiKey(boolean oversea) { return ""; }

    public static String getIflyApiSecret(boolean oversea) { return ""; }

    public static String getIflyRtasrKey(boolean oversea) { return ""; }

    public static String getIflyRaasrKey(boolean oversea) { return ""; }

    public static String getASTAppId(boolean oversea) { return ""; }

    public static String getASTAccessKey(boolean oversea) { return ""; }

    public static String getASTAccessSecret(boolean oversea) { return ""; }
}
