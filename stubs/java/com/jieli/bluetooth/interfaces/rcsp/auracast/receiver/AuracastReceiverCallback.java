// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.auracast.receiver.AuracastReceiverCallback: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp.auracast.receiver;

public interface AuracastReceiverCallback extends OnAuracastReceiverCallback {
}
