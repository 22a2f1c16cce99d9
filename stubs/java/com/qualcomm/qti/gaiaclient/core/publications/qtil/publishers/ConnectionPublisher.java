// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.ConnectionPublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.Link;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ConnectionSubscriber;

/** Hands each Connection publication to one subscriber. */
public final class ConnectionPublisher {
    private ConnectionPublisher() { }
    public static void publishConnectionState(Link link, ConnectionState state, ConnectionSubscriber subscriber) { subscriber.onConnectionStateChanged(link, state); }
    public static void publishConnectionError(Link link, BluetoothStatus status, ConnectionSubscriber subscriber) { subscriber.onConnectionError(link, status); }
}
