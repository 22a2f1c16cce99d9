// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ConnectionSubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.Link;

/** Receives the Connection publications; every callback is optional. */
public interface ConnectionSubscriber {
    default void onConnectionStateChanged(Link link, ConnectionState state) { }
    default void onConnectionError(Link link, BluetoothStatus status) { }
}
