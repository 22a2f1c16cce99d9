// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.device.eq.EqPresetInfo: only the members the app calls.
package com.jieli.bluetooth.bean.device.eq;

import java.util.ArrayList;
import java.util.List;

public class EqPresetInfo {
    private List<EqInfo> eqInfos = new ArrayList<>();

    public List<EqInfo> getEqInfos() { return eqInfos; }
    public void setEqInfos(List<EqInfo> eqInfos) { this.eqInfos = eqInfos; }

    @Override
    public String toString() {
        return "EqPresetInfo{eqInfos=" + eqInfos + '}';
    }
}
