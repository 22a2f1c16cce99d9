// Stand-in for the iFlytek SparkChain SDK (not served). init authorises the app's credentials with
// the vendor's server, which cannot be reached here, so it always fails with ERROR_AUTH; the code
// of the last init is kept for getInitCode, and unInit clears it.
package com.iflytek.sparkchain.core;

import android.content.Context;

public class SparkChain {
    public static final int ERROR_AUTH = 18700;
    public static final int NOT_INIT = -1;
    private static final SparkChain INSTANCE = new SparkChain();
    private int initCode = NOT_INIT;
    public SparkChainConfig config;

    public static SparkChain getInst() {
        return INSTANCE;
    }

    public synchronized int init(Context context, SparkChainConfig config) {
        this.config = config;
        initCode = ERROR_AUTH;
        return initCode;
    }

    public synchronized int getInitCode() {
        return initCode;
    }

    public synchronized int unInit() {
        initCode = NOT_INIT;
        config = null;
        return 0;
    }
}
