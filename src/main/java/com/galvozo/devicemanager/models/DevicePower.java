package com.galvozo.devicemanager.models;

/** Battery levels the device notifies, in percent (-1 when unknown). */
public final class DevicePower {
    public final int left;
    public final int right;
    public final int box;

    public DevicePower(int left, int right, int box) {
        this.left = left;
        this.right = right;
        this.box = box;
    }
}
