// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspEventListener: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp.callback;

public interface OnRcspEventListener extends IRcspEventListener, ITwsEventListener {
}
