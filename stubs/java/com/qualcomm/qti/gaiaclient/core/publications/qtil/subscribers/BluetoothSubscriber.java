// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.BluetoothSubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

/** Receives the Bluetooth adapter state changes. */
public interface BluetoothSubscriber {
    default void onEnabled() { }
    default void onDisabled() { }
}
