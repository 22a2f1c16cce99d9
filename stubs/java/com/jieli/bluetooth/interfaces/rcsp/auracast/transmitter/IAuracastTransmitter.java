// Stand-in for the Jieli SDK class com.jieli.bluetooth.interfaces.rcsp.auracast.transmitter.IAuracastTransmitter: only the members the app calls.
package com.jieli.bluetooth.interfaces.rcsp.auracast.transmitter;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.auracast.transmitter.TransmitterSettings;
import com.jieli.bluetooth.bean.command.auracast.response.SetResult;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import java.util.List;

public interface IAuracastTransmitter {
    BluetoothDevice getDevice();

    void addOnAuracastTransmitterCallback(OnAuracastTransmitterCallback callback);

    void removeOnAuracastTransmitterCallback(OnAuracastTransmitterCallback callback);

    void destroy();

    boolean isSupportAuracastTransmitter();

    boolean isLogin();

    void login(String password, OnRcspActionCallback<Integer> callback);

    void modifyLoginPassword(String oldPassword, String newPassword, OnRcspActionCallback<Integer> callback);

    void readConfiguration(int[] types, OnRcspActionCallback<TransmitterSettings> callback);

    void setConfiguration(TransmitterSettings settings, OnRcspActionCallback<List<SetResult>> callback);

    void reboot(OnRcspActionCallback<Boolean> callback);

    void shutdown(OnRcspActionCallback<Boolean> callback);

    void reset(OnRcspActionCallback<Boolean> callback);

    TransmitterSettings getTransmitterSettings();
}
