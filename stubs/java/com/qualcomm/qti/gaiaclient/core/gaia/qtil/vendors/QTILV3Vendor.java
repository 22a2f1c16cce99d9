// Stand-in for the Qualcomm GAIA class com.qualcomm.qti.gaiaclient.core.gaia.qtil.vendors.QTILV3Vendor: only what the app uses.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.vendors;

import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.V3QTILPlugin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The QTIL v3 vendor: keeps the plugins that started. */
public class QTILV3Vendor {
    public final List<V3QTILPlugin> startedPlugins = new CopyOnWriteArrayList<>();

    /** A plugin failed to start: it is dropped. */
    public static void a(QTILV3Vendor vendor, V3QTILPlugin plugin, Reason reason) {
        vendor.startedPlugins.remove(plugin);
    }

    /** A plugin started with the given version. */
    public static void b(QTILV3Vendor vendor, V3QTILPlugin plugin, int version) {
        plugin.version = version;
        if (!vendor.startedPlugins.contains(plugin)) vendor.startedPlugins.add(plugin);
    }
}
