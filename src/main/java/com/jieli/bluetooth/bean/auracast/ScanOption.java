/*
 * Carries scan settings: a timeout fixed at construction and a broadcast-filter flag that stays
 * mutable through a chainable setter.
 */
package com.jieli.bluetooth.bean.auracast;

/**
 * 扫描配置
 */
public class ScanOption {
    private final long timeout;
    private boolean isFilterBroadcast;

    public ScanOption() {
        // The no-argument form uses a timeout of 48000.
        this(48000L);
    }

    public ScanOption(long timeout) {
        this.timeout = timeout;
        // Filtering starts enabled for both constructors; callers turn it off with
        // setFilterBroadcast(false).
        this.isFilterBroadcast = true;
    }

    public long getTimeout() {
        return timeout;
    }

    public boolean isFilterBroadcast() {
        return isFilterBroadcast;
    }

    public ScanOption setFilterBroadcast(boolean filterBroadcast) {
        isFilterBroadcast = filterBroadcast;
        return this;
    }

    @Override
    public String toString() {
        return "ScanOption{" +
                "timeout=" + timeout +
                ", isFilterBroadcast=" + isFilterBroadcast +
                '}';
    }
}
