// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.IDataOp: only the members the app calls.
package com.jieli.bluetooth.interfaces;

public interface IDataOp {
    byte[] toData();

    int parseData(byte[] data);
}
