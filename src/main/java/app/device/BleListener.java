package app.device;

import android.bluetooth.BluetoothDevice;

import com.talvelia.audio.data.BleAdvMsg;

/**
 * 蓝牙监听器。
 *
 * 用于接收蓝牙相关的事件回调，包括广播扫描、绑定状态变化和设备连接状态变化。
 */
public abstract class BleListener {
    /**
     * 当蓝牙广播包被扫描到时回调。
     *
     * @param device 扫描到的设备
     * @param msg 广播包数据，解析后的字段信息
     */
    public void onAdvertisement(BluetoothDevice device, BleAdvMsg msg) {}

    /**
     * 当扫描过程发生错误时回调。
     *
     * @param errorCode 错误码
     */
    public void onScanError(int errorCode) {}

    /**
     * 当设备的绑定状态发生变化时回调。
     *
     * @param device 相关设备
     * @param bondState 新的绑定状态
     */
    public void onBondChanged(BluetoothDevice device, int bondState) {}

    /**
     * 当音频设备的连接状态发生变化时回调。
     *
     * @param device 发生状态变化的设备
     * @param state 新的连接状态
     */
    public void onAudioStateChanged(BluetoothDevice device, int state) {}
}
