/*
 * Wraps an EqPreset with a checked flag so that a list can mark one or more presets as selected.
 */
package com.talvelia.audio.data;

import model.EqPreset;

/**
 * 数据类， 有选中标记
 */
public class EqPresetItem {

    /**
     * Both fields are package-private, so classes in com.talvelia.audio.data can read and write
     * them without the accessors.
     */
    EqPreset eqPreset;
    boolean isChecked;

    public EqPresetItem() {

    }

    public EqPreset getEqPreset() {
        return eqPreset;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setEqPreset(EqPreset eqPreset) {
        this.eqPreset = eqPreset;
    }

    @Override
    public String toString() {
        return "EqPresetItem{" +
                "eqPreset=" + eqPreset +
                ", isChecked=" + isChecked +
                '}';
    }

    public EqPresetItem(EqPreset eqPreset, boolean isChecked) {
        this.eqPreset = eqPreset;
        this.isChecked = isChecked;
    }
}
