/*
 * Stores the product's gesture and function lists plus eight gesture-to-function slots, four per
 * earbud: single, double, triple and long press. Each slot setter takes the models' UiFunction2
 * and stores the UiFunction it carries, so a slot's getter and setter differ in type. A slot never
 * set reads as null, while one set to null reads as NONE.
 */
package com.talvelia.audio.data;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.UiAction;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.UiFunction;

import java.util.List;

import app.constant.UiFunction2;

/**
 * The key settings shown on the key-setting screen: the gestures and functions the product offers
 * and the function of each gesture on each earbud. The models set the earbuds' functions
 * (UiFunction2); the screen reads them as the functions it names (UiFunction).
 */
public class UiInfo {
    private List<UiAction> uiActionList;
    private List<UiFunction> uiFunctionList;
    /**
     * Null until its setter runs; after that it is never null unless the given function carries a
     * null.
     */
    private UiFunction leftOneClickFunction;
    private UiFunction leftTwoClickFunction;
    private UiFunction leftThreeClickFunction;
    private UiFunction leftLongClickFunction;
    private UiFunction rightOneClickFunction;
    private UiFunction rightTwoClickFunction;
    private UiFunction rightThreeClickFunction;
    private UiFunction rightLongClickFunction;

    /**
     * The one conversion point for all eight setters; a UiFunction2 whose uiFunction field is null
     * still stores null.
     */
    private static UiFunction shown(UiFunction2 function) {
        return function == null ? UiFunction.NONE : function.uiFunction;
    }

    public List<UiAction> getUiActionList() { return uiActionList; }
    /**
     * Stores the list as given, so later changes by the caller show through the getter.
     */
    public void setUiActionList(List<UiAction> list) { this.uiActionList = list; }
    public List<UiFunction> getUiFunctionList() { return uiFunctionList; }
    public void setUiFunctionList(List<UiFunction> list) { this.uiFunctionList = list; }
    public UiFunction getLeftOneClickFunction() { return leftOneClickFunction; }
    /**
     * Every slot setter follows this pattern, so a getter never returns a UiFunction2.
     */
    public void setLeftOneClickFunction(UiFunction2 f) { this.leftOneClickFunction = shown(f); }
    public UiFunction getLeftTwoClickFunction() { return leftTwoClickFunction; }
    public void setLeftTwoClickFunction(UiFunction2 f) { this.leftTwoClickFunction = shown(f); }
    public UiFunction getLeftThreeClickFunction() { return leftThreeClickFunction; }
    public void setLeftThreeClickFunction(UiFunction2 f) { this.leftThreeClickFunction = shown(f); }
    public UiFunction getLeftLongClickFunction() { return leftLongClickFunction; }
    public void setLeftLongClickFunction(UiFunction2 f) { this.leftLongClickFunction = shown(f); }
    public UiFunction getRightOneClickFunction() { return rightOneClickFunction; }
    public void setRightOneClickFunction(UiFunction2 f) { this.rightOneClickFunction = shown(f); }
    public UiFunction getRightTwoClickFunction() { return rightTwoClickFunction; }
    public void setRightTwoClickFunction(UiFunction2 f) { this.rightTwoClickFunction = shown(f); }
    public UiFunction getRightThreeClickFunction() { return rightThreeClickFunction; }
    public void setRightThreeClickFunction(UiFunction2 f) { this.rightThreeClickFunction = shown(f); }
    public UiFunction getRightLongClickFunction() { return rightLongClickFunction; }
    public void setRightLongClickFunction(UiFunction2 f) { this.rightLongClickFunction = shown(f); }

    @Override
    public String toString() {
        // Prints only the eight slots, left then right, in single, double, triple and long order;
        // the two lists are left out.
        return "UiInfo{left=[" + leftOneClickFunction + ", " + leftTwoClickFunction + ", " + leftThreeClickFunction + ", "
                + leftLongClickFunction + "], right=[" + rightOneClickFunction + ", " + rightTwoClickFunction + ", "
                + rightThreeClickFunction + ", " + rightLongClickFunction + "]}";
    }
}
