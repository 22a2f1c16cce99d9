/*
 * Drives earbud audio setup as a chain of delayed steps on one Handler. For an unbonded device,
 * connectAudio starts bonding, and checkBondState then runs every 4 seconds until the bond forms
 * or its retries run out. Once the device is bonded, scheduleConnect starts tryConnectAudio, which
 * repeats every 2 seconds until A2DP reports connected or its retries run out. Per-MAC counters in
 * two maps carry state between steps, and a missing entry stops any pending step. The two
 * ProfileListener fields fill in and clear the A2DP and headset proxies.
 */
package app.device;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.le.BluetoothLeScanner;
import android.os.Handler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import util.Logger2;
import app.runnable.ShowRunnable;

/**
 * 蓝牙管理器。
 *
 * 负责BLE广播扫描、设备绑定（配对）以及音频连接（A2DP/HFP）。
 *
 * - 扫描阶段：按厂商数据过滤广播，通过监听器回调返回设备信息
 * - 绑定阶段：调用 BluetoothDevice.createBond() 进行配对
 * - 连接阶段：通过反射调用 BluetoothA2dp.connect()/BluetoothHeadset.connect() 连接音频
 */
public final class BluetoothManager2 {
    /**
     * This set is static, so it is shared by every instance. LeScanCallback hands every parsed
     * advertisement to each listener in it.
     */
    public static final HashSet listeners = new HashSet();
    public BluetoothAdapter adapter;
    public BluetoothA2dp a2dp;
    /**
     * This initializer also assigns adapter as a side effect, so adapter and scanner both come
     * from the default adapter when the object is built.
     */
    public BluetoothLeScanner scanner = (adapter = BluetoothAdapter.getDefaultAdapter()).getBluetoothLeScanner();
    public BluetoothHeadset headset;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so every delayed
     * step below runs on that thread.
     */
    public final Handler handler = new Handler();
    public final LeScanCallback scanCallback = new LeScanCallback(this);
    public final ShowRunnable scanTimeoutTask = new ShowRunnable(26, this);
    public final androidx.appcompat.app.v retryTask = new androidx.appcompat.app.v(2, this);
    /**
     * Maps each MAC to the connect attempts made so far. An entry exists only while a
     * tryConnectAudio chain is active.
     */
    public final ConcurrentHashMap tryConnectCounts = new ConcurrentHashMap();
    /**
     * Maps each MAC to its createBond retries. An entry exists only while a checkBondState chain
     * is active.
     */
    public final ConcurrentHashMap bondRetryCounts = new ConcurrentHashMap();
    public final ProfileListener a2dpListener = new ProfileListener(this, 0);
    public final ProfileListener headsetListener = new ProfileListener(this, 1);
    /**
     * Set when a bond attempt starts, and cleared when bonding succeeds or is given up.
     */
    public volatile BluetoothDevice connectingDevice;

    /**
     * 停止 BLE 扫描。
     *
     * 蓝牙已开启且扫描器可用时，停止系统级 BLE 扫描回调，取消扫描超时任务。
     */
    public final void stopLeScan() {
        BluetoothAdapter btAdapter = adapter;
        if (btAdapter != null && btAdapter.isEnabled()) {
            if (scanner != null) {
                Logger2.i("BluetoothManager", "stopLeScan");
                // The timeout task is removed so it cannot fire after scanning has stopped.
                handler.removeCallbacks(scanTimeoutTask);
                scanner.stopScan(scanCallback);
            }
        }
    }

    /**
     * 检查并补齐绑定，绑定完成后触发音频连接。
     *
     * 先检查设备当前绑定状态，若已绑定则通过 {@link #scheduleConnect} 触发音频连接；
     * 绑定中则 4 秒后复检；否则调用 {@link BluetoothDevice#createBond()} 重新触发绑定，
     * 最多重试 3 次（每 4 秒一次）。
     *
     * @param device 需要绑定的设备
     */
    public final void checkBondState(BluetoothDevice device) {
        String mac = device.getAddress();
        // No entry means the chain has finished or never started, so a stale queued task does
        // nothing.
        Integer retry = (Integer)bondRetryCounts.get(mac);
        if (retry == null)
            return;

        int state = device.getBondState();
        Logger2.i("BluetoothManager", "checkBondState mac = " + mac + " bondState = " + state + " retry = " + retry);
        // 12 is BOND_BONDED and 11 is BOND_BONDING. While the device is bonding, the check is
        // re-posted without touching the counter, so polling lasts as long as bonding does. Any
        // other state counts as a failed bond.
        if (state == 12) {
            bondRetryCounts.remove(mac);
            connectingDevice = null;
            scheduleConnect(device);
        } else if (state == 11)
            handler.postDelayed(new DeviceTask(this, device, 3), 4000L);
        else {
            // The counter starts at 0 in connectAudio, and each failed check adds 1. So createBond
            // is retried at counts 0, 1 and 2, and the fourth failed check, at count 3, gives up.
            if (retry >= 3) {
                bondRetryCounts.remove(mac);
                connectingDevice = null;
                Logger2.i("BluetoothManager", "bond give up, check earbud pairing mode mac = " + mac);
                return;
            }

            bondRetryCounts.put(mac, retry + 1);
            Logger2.i("BluetoothManager", "retry createBond mac = " + mac + " ret = " + device.createBond());
            handler.postDelayed(new DeviceTask(this, device, 4), 4000L);
        }
    }

    /**
     * 连接指定设备的音频。
     *
     * 建立 A2DP / HFP 音频连接。
     * 流程：
     * 1. 检查 A2DP 是否已连接（getConnectionState == STATE_CONNECTED），若已连接则跳过
     * 2. 检查配对状态
     *    - bondState == BOND_BONDED → 已配对，调用 {@link #scheduleConnect(BluetoothDevice)}
     *    - bondState == BOND_NONE → 未配对，设置 connectingDevice，调用 createBond()，4 秒后调用 {@link #checkBondState(BluetoothDevice)}
     *    - bondState == BOND_BONDING → 正在配对中，忽略
     *
     * @param device 要连接音频的远程设备
     */
    public final void connectAudio(BluetoothDevice device) {
        BluetoothA2dp a2dp = this.a2dp;
        // 2 is STATE_CONNECTED, so an already connected device needs neither bonding nor a
        // connect.
        if (a2dp != null && a2dp.getConnectionState(device) == 2) {
            Logger2.i("BluetoothManager", "connectAudio skip, a2dp already connected mac = " + device.getAddress());
        } else {
            int bondState = device.getBondState();
            Logger2.i("BluetoothManager", "connectAudio mac = " + device.getAddress() + " bondState = " + bondState);
            // 12 means bonded and 10 means not bonded. A device that is still bonding (11) gets no
            // action here.
            if (bondState == 12)
                scheduleConnect(device);
            else if (bondState == 10) {
                connectingDevice = device;
                String mac = device.getAddress();
                // The counter must exist before the delayed check runs, or checkBondState would
                // return at once.
                bondRetryCounts.put(mac, 0);
                Logger2.i("BluetoothManager", "startBondRetry mac = " + mac + " createBond ret = " + device.createBond());
                handler.postDelayed(new DeviceTask(this, device, 0), 4000L);
            }
        }
    }

    /**
     * 调度延迟连接音频任务。
     *
     * 重置连接重试计数，1 秒后调用 {@link #tryConnectAudio(BluetoothDevice)}。
     */
    public final void scheduleConnect(BluetoothDevice device) {
        String mac = device.getAddress();
        // Resetting to 0 restarts the attempt budget. A connect chain already pending for the same
        // MAC keeps running and shares this counter.
        tryConnectCounts.put(mac, 0);
        DeviceTask task = new DeviceTask(this, device, 1);
        handler.postDelayed(task, 1000L);
    }

    /**
     * 尝试通过反射连接 A2DP 和 HFP 音频。
     *
     * 流程：
     * 1. 通过反射调用 BluetoothA2dp.connect() 连接 A2DP
     * 2. 通过反射调用 BluetoothHeadset.connect() 连接 HFP
     * 3. 条件：a2dp 和 headset 代理均不为空
     * 4. 失败重试：每 2 秒一次，最多重试 5 次，超过后放弃
     *
     * @param device 目标设备
     */
    public final void tryConnectAudio(BluetoothDevice device) {
        String mac = device.getAddress();
        Integer tryConnect = (Integer)tryConnectCounts.get(mac);
        if (tryConnect == null)
            return;
        else {
            BluetoothA2dp a2dp = this.a2dp;
            // Success is judged only by this A2DP state, never by the return values of the connect
            // calls.
            if (a2dp != null && a2dp.getConnectionState(device) == 2) {
                tryConnectCounts.remove(mac);
                Logger2.i("BluetoothManager", "audio connected mac = " + mac);
                return;
            }

            BluetoothA2dp currentA2dp = this.a2dp;
            if (currentA2dp != null && headset != null) {
                boolean ret1 = false;
                boolean ret2 = false;
                try {
                    Class[] paramTypes = {BluetoothDevice.class};
                    // connect is looked up by reflection. If the lookup or the call fails, the
                    // error is printed and the result stays false.
                    Method connectMethod = BluetoothA2dp.class.getDeclaredMethod("connect", paramTypes);
                    connectMethod.setAccessible(true);
                    ret1 = (Boolean)connectMethod.invoke(currentA2dp, device);
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }

                BluetoothHeadset currentHeadset = headset;
                if (currentHeadset != null) {
                    try {
                        Class[] paramTypes = {BluetoothDevice.class};
                        Method connectMethod = BluetoothHeadset.class.getDeclaredMethod("connect", paramTypes);
                        connectMethod.setAccessible(true);
                        ret2 = (Boolean)connectMethod.invoke(currentHeadset, device);
                    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }

                Logger2.i("BluetoothManager", "connect audio mac = " + device.getAddress() + " a2dpRet = " + ret1 + " hfpRet = " + ret2);
            } else
                Logger2.i("BluetoothManager", "tryConnectAudio fail, profile proxy not ready a2dp = " + this.a2dp + " hfp = " + headset + " mac = " + mac);

            // The count starts at 0 from scheduleConnect, so attempts run at counts 0 through 5.
            // That is six tries, the first after 1 second and the rest 2 seconds apart, unless
            // A2DP connects first.
            if (tryConnect >= 5) {
                tryConnectCounts.remove(mac);
                Logger2.i("BluetoothManager", "tryConnectAudio give up mac = " + mac);
            } else {
                tryConnectCounts.put(mac, tryConnect + 1);
                DeviceTask task = new DeviceTask(this, device, 2);
                handler.postDelayed(task, 2000L);
            }
        }
    }

}
