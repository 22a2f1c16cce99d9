// Stand-in for the Qualcomm GAIA class com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.V3QTILPlugin: only what the app uses.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3;

/** One QTIL v3 feature plugin, known by its feature and version. */
public class V3QTILPlugin {
    public final int feature;
    public int version;

    public V3QTILPlugin(int feature) {
        this.feature = feature;
    }
}
