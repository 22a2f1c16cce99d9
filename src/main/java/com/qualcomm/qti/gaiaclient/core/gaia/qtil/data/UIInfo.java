/*
 * Holds a device's button configuration for its left and right sides. Each side has six on/off
 * switch states, for one to five clicks and a long click, and four assigned functions, for one,
 * two and three clicks and a long click. The byte-array constructor decodes a ten-byte packet,
 * five bytes per side, while the no-argument constructor plus the setters build the same data by
 * hand. The action and function lists are only set and read through their accessors, never filled
 * from the packet, and toString leaves them out.
 */
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

import com.qualcomm.qti.gaiaclient.core.utils.BytesUtils;

import java.util.List;

/**
 * UI info of the device.
 */
public class UIInfo {

    /**
     * Left-side switch states, decoded from packet byte 0 in declaration order: one click from bit
     * 0, two from bit 1, three from bit 2, long from bit 3, four from bit 4 and five from bit 5.
     */
    private SwitchState leftOneClick;
    private SwitchState leftTwoClick;
    private SwitchState leftThreeClick;
    private SwitchState leftLongClick;
    private SwitchState leftFourClick;
    private SwitchState leftFiveClick;

    /**
     * Left-side functions, one whole byte each from packet bytes 1 to 4; there are no function
     * fields for four or five clicks, so those clicks only carry an on/off state.
     */
    private UiFunction leftOneClickFunction;
    private UiFunction leftTwoClickFunction;
    private UiFunction leftThreeClickFunction;
    private UiFunction leftLongClickFunction;

    /**
     * Right-side switch states, laid out like the left ones but read from the bits of packet byte
     * 5.
     */
    private SwitchState rightOneClick;
    private SwitchState rightTwoClick;
    private SwitchState rightThreeClick;
    private SwitchState rightLongClick;
    private SwitchState rightFourClick;
    private SwitchState rightFiveClick;

    /**
     * Right-side functions from packet bytes 6 to 9, mirroring the left side's bytes 1 to 4.
     */
    private UiFunction rightOneClickFunction;
    private UiFunction rightTwoClickFunction;
    private UiFunction rightThreeClickFunction;
    private UiFunction rightLongClickFunction;

    /**
     * Neither constructor sets these, so they stay null until setUiActionList or setUiFunctionList
     * is called; the setters store the given list reference without copying it.
     */
    private List<UiAction> uiActionList;
    private List<UiFunction> uiFunctionList;

    /**
     * Leaves every field null until the setters fill it.
     */
    public UIInfo() {
    }

    public SwitchState getLeftFiveClick() {
        return leftFiveClick;
    }

    public SwitchState getLeftFourClick() {
        return leftFourClick;
    }

    public SwitchState getLeftLongClick() {
        return leftLongClick;
    }

    public UiFunction getLeftLongClickFunction() {
        return leftLongClickFunction;
    }

    public SwitchState getLeftOneClick() {
        return leftOneClick;
    }

    public UiFunction getLeftOneClickFunction() {
        return leftOneClickFunction;
    }

    public SwitchState getLeftThreeClick() {
        return leftThreeClick;
    }

    public UiFunction getLeftThreeClickFunction() {
        return leftThreeClickFunction;
    }

    public SwitchState getLeftTwoClick() {
        return leftTwoClick;
    }

    public UiFunction getLeftTwoClickFunction() {
        return leftTwoClickFunction;
    }

    public SwitchState getRightFiveClick() {
        return rightFiveClick;
    }

    public SwitchState getRightFourClick() {
        return rightFourClick;
    }

    public SwitchState getRightLongClick() {
        return rightLongClick;
    }

    public UiFunction getRightLongClickFunction() {
        return rightLongClickFunction;
    }

    public SwitchState getRightOneClick() {
        return rightOneClick;
    }

    public UiFunction getRightOneClickFunction() {
        return rightOneClickFunction;
    }

    public SwitchState getRightThreeClick() {
        return rightThreeClick;
    }

    public UiFunction getRightThreeClickFunction() {
        return rightThreeClickFunction;
    }

    public SwitchState getRightTwoClick() {
        return rightTwoClick;
    }

    public UiFunction getRightTwoClickFunction() {
        return rightTwoClickFunction;
    }

    /**
     * Returns the stored reference itself, so changes a caller makes to the returned list are seen
     * by this object; getUiFunctionList behaves the same way.
     */
    public List<UiAction> getUiActionList() {
        return uiActionList;
    }

    public List<UiFunction> getUiFunctionList() {
        return uiFunctionList;
    }

    public void setLeftFiveClick(SwitchState leftFiveClick) {
        this.leftFiveClick = leftFiveClick;
    }

    public void setLeftFourClick(SwitchState leftFourClick) {
        this.leftFourClick = leftFourClick;
    }

    public void setLeftLongClick(SwitchState leftLongClick) {
        this.leftLongClick = leftLongClick;
    }

    public void setLeftLongClickFunction(UiFunction leftLongClickFunction) {
        this.leftLongClickFunction = leftLongClickFunction;
    }

    public void setLeftOneClick(SwitchState leftOneClick) {
        this.leftOneClick = leftOneClick;
    }

    public void setLeftOneClickFunction(UiFunction leftOneClickFunction) {
        this.leftOneClickFunction = leftOneClickFunction;
    }

    public void setLeftThreeClick(SwitchState leftThreeClick) {
        this.leftThreeClick = leftThreeClick;
    }

    public void setLeftThreeClickFunction(UiFunction leftThreeClickFunction) {
        this.leftThreeClickFunction = leftThreeClickFunction;
    }

    public void setLeftTwoClick(SwitchState leftTwoClick) {
        this.leftTwoClick = leftTwoClick;
    }

    public void setLeftTwoClickFunction(UiFunction leftTwoClickFunction) {
        this.leftTwoClickFunction = leftTwoClickFunction;
    }

    public void setRightFiveClick(SwitchState rightFiveClick) {
        this.rightFiveClick = rightFiveClick;
    }

    public void setRightFourClick(SwitchState rightFourClick) {
        this.rightFourClick = rightFourClick;
    }

    public void setRightLongClick(SwitchState rightLongClick) {
        this.rightLongClick = rightLongClick;
    }

    public void setRightLongClickFunction(UiFunction rightLongClickFunction) {
        this.rightLongClickFunction = rightLongClickFunction;
    }

    public void setRightOneClick(SwitchState rightOneClick) {
        this.rightOneClick = rightOneClick;
    }

    public void setRightOneClickFunction(UiFunction rightOneClickFunction) {
        this.rightOneClickFunction = rightOneClickFunction;
    }

    public void setRightThreeClick(SwitchState rightThreeClick) {
        this.rightThreeClick = rightThreeClick;
    }

    public void setRightThreeClickFunction(UiFunction rightThreeClickFunction) {
        this.rightThreeClickFunction = rightThreeClickFunction;
    }

    public void setRightTwoClick(SwitchState rightTwoClick) {
        this.rightTwoClick = rightTwoClick;
    }

    public void setRightTwoClickFunction(UiFunction rightTwoClickFunction) {
        this.rightTwoClickFunction = rightTwoClickFunction;
    }

    public void setUiActionList(List<UiAction> uiActionList) {
        this.uiActionList = uiActionList;
    }

    public void setUiFunctionList(List<UiFunction> uiFunctionList) {
        this.uiFunctionList = uiFunctionList;
    }

    /**
     * Prints all twenty per-side fields, labelling the function fields with "Action" in place of
     * "Function"; the two lists are not included.
     */
    @Override
    public String toString() {
        return "UIInfo{" +
                "leftOneClick=" + leftOneClick +
                ", leftTwoClick=" + leftTwoClick +
                ", leftThreeClick=" + leftThreeClick +
                ", leftLongClick=" + leftLongClick +
                ", leftFourClick=" + leftFourClick +
                ", leftFiveClick=" + leftFiveClick +
                ", leftOneClickAction=" + leftOneClickFunction +
                ", leftTwoClickAction=" + leftTwoClickFunction +
                ", leftThreeClickAction=" + leftThreeClickFunction +
                ", leftLongClickAction=" + leftLongClickFunction +
                ", rightOneClick=" + rightOneClick +
                ", rightTwoClick=" + rightTwoClick +
                ", rightThreeClick=" + rightThreeClick +
                ", rightLongClick=" + rightLongClick +
                ", rightFourClick=" + rightFourClick +
                ", rightFiveClick=" + rightFiveClick +
                ", rightOneClickAction=" + rightOneClickFunction +
                ", rightTwoClickAction=" + rightTwoClickFunction +
                ", rightThreeClickAction=" + rightThreeClickFunction +
                ", rightLongClickAction=" + rightLongClickFunction +
                '}';
    }

    /**
     * Requires at least ten bytes: index 9 is the last one read, so a shorter packet throws
     * ArrayIndexOutOfBoundsException partway through, leaving no object, and any extra bytes are
     * ignored. Each switch state comes from one bit index of a side's first byte, so for example
     * bit index 5 of byte 5 alone decides rightFiveClick.
     */
    public UIInfo(byte[] packet) {
        this.leftOneClick = SwitchState.valueOf(BytesUtils.getBit(packet[0], 0));
        this.leftTwoClick = SwitchState.valueOf(BytesUtils.getBit(packet[0], 1));
        this.leftThreeClick = SwitchState.valueOf(BytesUtils.getBit(packet[0], 2));
        this.leftLongClick = SwitchState.valueOf(BytesUtils.getBit(packet[0], 3));
        this.leftFourClick = SwitchState.valueOf(BytesUtils.getBit(packet[0], 4));
        // Bits 6 and 7 of byte 0 are never read.
        this.leftFiveClick = SwitchState.valueOf(BytesUtils.getBit(packet[0], 5));
        // Each function byte is passed whole to UiFunction.valueOf as a signed Java byte, so a raw
        // value of 0x80 arrives as -128, not 128.
        this.leftOneClickFunction = UiFunction.valueOf(packet[1]);
        this.leftTwoClickFunction = UiFunction.valueOf(packet[2]);
        this.leftThreeClickFunction = UiFunction.valueOf(packet[3]);
        this.leftLongClickFunction = UiFunction.valueOf(packet[4]);

        // The right half starts at byte 5, directly after the left half's five bytes (one switch
        // byte plus four function bytes), and its bits are read from byte 5 the same way the left
        // ones are read from byte 0.
        this.rightOneClick = SwitchState.valueOf(BytesUtils.getBit(packet[5], 0));
        this.rightTwoClick = SwitchState.valueOf(BytesUtils.getBit(packet[5], 1));
        this.rightThreeClick = SwitchState.valueOf(BytesUtils.getBit(packet[5], 2));
        this.rightLongClick = SwitchState.valueOf(BytesUtils.getBit(packet[5], 3));
        this.rightFourClick = SwitchState.valueOf(BytesUtils.getBit(packet[5], 4));
        this.rightFiveClick = SwitchState.valueOf(BytesUtils.getBit(packet[5], 5));
        this.rightOneClickFunction = UiFunction.valueOf(packet[6]);
        this.rightTwoClickFunction = UiFunction.valueOf(packet[7]);
        this.rightThreeClickFunction = UiFunction.valueOf(packet[8]);
        this.rightLongClickFunction = UiFunction.valueOf(packet[9]);
    }
}
