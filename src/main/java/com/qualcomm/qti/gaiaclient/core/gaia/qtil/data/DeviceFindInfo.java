/*
 * Holds the find-device state of the left and right sides. The byte-array constructor fills both
 * states from the first two response bytes, each mapped through DeviceFindState.valueOf, and the
 * setters can replace either state afterwards.
 */
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

/**
 * Info of find device.
 */
public class DeviceFindInfo {

    private DeviceFindState leftState;
    private DeviceFindState rightState;

    /**
     * Needs at least two bytes, because a shorter array throws ArrayIndexOutOfBoundsException; any
     * later bytes are ignored.
     */
    public DeviceFindInfo(byte[] response) {
        this.leftState = DeviceFindState.valueOf(response[0]);
        this.rightState = DeviceFindState.valueOf(response[1]);
    }

    public DeviceFindState getLeftState() {
        return leftState;
    }

    public DeviceFindState getRightState() {
        return rightState;
    }

    public void setLeftState(DeviceFindState leftState) {
        this.leftState = leftState;
    }

    public void setRightState(DeviceFindState rightState) {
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
