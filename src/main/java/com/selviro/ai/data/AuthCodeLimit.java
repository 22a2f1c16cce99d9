package com.selviro.ai.data;

/** A pair of earphone auth command codes the host allows (FeatureAi.setAuthCodeLimitList), e.g. ("39", "40"). */
public class AuthCodeLimit {
    private final String code;
    private final String limit;

    public AuthCodeLimit(String code, String limit) {
        this.code = code;
        this.limit = limit;
    }

    public String getCode() {
        return code;
    }

    public String getLimit() {
        return limit;
    }
}
