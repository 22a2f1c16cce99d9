/*
 * Decodes a two-byte payload into left and right DeviceFindRequest states by matching each byte
 * against the value field of the entries in DeviceFindRequest.VALUES.
 */
package com.talvelia.audio.data;

import model.DeviceFindRequest;

public class DeviceFindInfo {
    private DeviceFindRequest leftState;
    private DeviceFindRequest rightState;

    /**
     * The array needs at least two bytes; a shorter one throws ArrayIndexOutOfBoundsException, and
     * bytes after index 1 are ignored.
     */
    public DeviceFindInfo(byte[] xxx ) {
        // byte 0 holds the left state, byte 1 the right state
        byte xxx1 = xxx[0];
        DeviceFindRequest left = null;
        for(DeviceFindRequest deviceFindRequest : DeviceFindRequest.VALUES) {
            // The first matching entry wins. A byte that matches no entry leaves the state null,
            // so either getter can return null.
            if (deviceFindRequest.value == xxx1) {
                left = deviceFindRequest;
                break;
            }
        }
        leftState = left;
        byte xxx2 = xxx[1];
        DeviceFindRequest right = null;
        for(DeviceFindRequest deviceFindRequest : DeviceFindRequest.VALUES) {
            if (deviceFindRequest.value == xxx2) {
                right = deviceFindRequest;
                break;
            }
        }
        rightState = right;

    }

    public DeviceFindRequest getLeftState() {
        return leftState;
    }

    public DeviceFindRequest getRightState() {
        return rightState;
    }

    public void setLeftState(DeviceFindRequest leftState) {
        this.leftState = leftState;
    }

    public void setRightState(DeviceFindRequest rightState) {
        this.rightState = rightState;
    }

    @Override
    public String toString() {
        return "DeviceFindInfo{" +
                "leftState=" + leftState +
                ", rightState=" + rightState +
                '}';
    }
}
