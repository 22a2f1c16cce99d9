package ld;

import app.bridge.CallbackAdapter;

/** The SDK header (primary) and content type (secondary) of analytics uploads. */
public final class HeaderHolder {
    public static final CallbackAdapter headers = new CallbackAdapter("analytics", 0, "envelope/json");

    private HeaderHolder() {
    }
}
