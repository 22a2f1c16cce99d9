/*
 * Holds the state behind a two-phone ("double connection") screen: a history of phone MAC
 * addresses saved in SharedPreferences, LiveData fields the screen observes, and commands sent to
 * the current RCSP device. On creation, `init` first reloads the saved history into
 * `addressHistory` and `deviceInfoMap` and publishes it. It then attaches listeners to
 * `controller` and queries the device for its double-connection state, its support for the feature
 * and the phones connected to it. `saveHistory` writes the two collections back in the same JSON
 * format that `init` reads. `sendAddressCommand` connects or releases one phone by address.
 * `onCleared` detaches the event callback from the controller.
 */
package fenveto

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import util.CursorUtil
import connect.DoubleConnectHolder
import app.device.AppState
import app.device2.DeviceEventCallback
import app.dispatch2.TaskDispatcher2
import app.fragment.ConnectionView
import util.Logger2
import app.login.LoginManager
import com.jieli.bluetooth.bean.base.CommandBase
import com.jieli.bluetooth.bean.device.double_connect.DeviceBtInfo
import com.jieli.bluetooth.impl.rcsp.RCSPController
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback
import com.jieli.bluetooth.utils.CommandBuilder
import eventbus.DelegatingCallback
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import org.json.JSONArray
import org.json.JSONObject

class FenveToViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The listeners, the dispatcher and `onCleared` all use this holder, and each use casts its
     * `rcspController` to `RCSPController`.
     */
    val controller: DoubleConnectHolder = DoubleConnectHolder(6)
    val connectionState: MutableLiveData<Int> = MutableLiveData()
    val pairingState: MutableLiveData<Int> = MutableLiveData()
    val connectedDevices: MutableLiveData<List<DeviceBtInfo>?> = MutableLiveData()
    val historyDevices: MutableLiveData<ArrayList<DeviceBtInfo>> = MutableLiveData()
    val supportState: MutableLiveData<Boolean> = MutableLiveData()
    val commandResult: MutableLiveData<CommandBase<*, *>?> = MutableLiveData()

    /**
     * Insertion order decides the order of the saved JSON array and of `historyDevices`, and a
     * duplicate address is stored only once.
     */
    val addressHistory: LinkedHashSet<String> = LinkedHashSet()
    /**
     * Keyed by address; an address can be missing here when `createDeviceBtInfo` returned null for
     * it.
     */
    val deviceInfoMap: LinkedHashMap<String, DeviceBtInfo> = LinkedHashMap()
    val pendingAddresses: LinkedHashSet<String> = LinkedHashSet()

    /**
     * Removes the event callback so the RCSP controller stops calling into this cleared view
     * model.
     */
    override fun onCleared() {
        (controller.rcspController as RCSPController)
            .removeBTRcspEventCallback(controller.eventCallback as DeviceEventCallback)
    }

    /**
     * Writes each address in `addressHistory` order, with its name from `deviceInfoMap`. For
     * history [A, B] where only A has info named "Phone", it stores
     * [{"address":"A","name":"Phone"},{"address":"B","name":""}]. Any exception is swallowed, and
     * nothing is stored.
     */
    fun saveHistory() {
        try {
            val jsonArray = JSONArray()
            for (addr in addressHistory) {
                val obj = JSONObject()
                obj.put("address", addr)
                var name: String? = null
                try {
                    val deviceInfo = deviceInfoMap[addr]
                    if (deviceInfo != null) {
                        name = deviceInfo.btName
                    }
                } catch (e: Throwable) {
                    // ignore
                }
                // Storing "" keeps the key present, and `init` reads it back with the same ""
                // default.
                obj.put("name", name ?: "")
                jsonArray.put(obj)
            }

            val prefs = getApplication<Application>()
                .getSharedPreferences("double_connect_history", 0)
            // `apply` writes in the background, under the same file and key that `init` reads.
            prefs.edit().putString("history", jsonArray.toString()).apply()
        } catch (e: Throwable) {
            // ignore
        }
    }

    /** Persists the history after the screen dropped addresses from it. */
    fun refresh() = saveHistory()

    /** Connects (keepPairing true) or releases the phone at this address. */
    fun updateDevice(address: String?, keepPairing: Boolean) = sendAddressCommand(address, keepPairing)

    /**
     * Builds an 8-byte payload of [9, flag, six MAC bytes]. For example, "AA:BB:CC:DD:EE:0F" with
     * keepPairing true becomes 09 01 AA BB CC DD EE 0F. A null or empty address returns without
     * sending, a wrong part count throws IllegalArgumentException, and a non-hex part throws
     * NumberFormatException from `toInt(16)`.
     */
    fun sendAddressCommand(address: String?, keepPairing: Boolean) {
        // Command 9: a flag byte followed by the six MAC address bytes
        val header = byteArrayOf(9, (if (keepPairing) 1 else 0).toByte())
        val macBytes: ByteArray?
        if (address != null && address.isNotEmpty()) {
            // Splits on ':' or '-'. `dropLastWhile` removes trailing empty pieces, so
            // "AA:BB:CC:DD:EE:0F:" still yields six parts.
            val parts = address.split(Regex("[:-]")).dropLastWhile { it.isEmpty() }
            if (parts.size != 6) {
                throw IllegalArgumentException("Invalid MAC address format")
            }
            macBytes = ByteArray(6)
            for (i in 0 until 6) {
                // `toByte` keeps only the low 8 bits, so "FF" (255) is stored as the signed byte
                // -1.
                macBytes[i] = parts[i].toInt(16).toByte()
            }
        } else {
            return
        }
        val data = ByteArray(macBytes!!.size + 2)
        System.arraycopy(header, 0, data, 0, 2)
        System.arraycopy(macBytes, 0, data, 2, macBytes.size)
        Logger2.log("debug_command", "app.write == " + CursorUtil.toHexString(data))
        val cmd: CommandBase<*, *> = CommandBuilder.buildCustomCmd(data)
        val rcspController = controller.rcspController as RCSPController
        // The command goes to whichever device is currently in use, and its result is handled by
        // the dispatcher built on `controller`.
        rcspController.sendRcspCommand(
            rcspController.usingDevice, cmd, TaskDispatcher2(18, controller))
    }

    /**
     * History is restored before any device query. Listeners are assigned before the queries below
     * are issued.
     */
    init {
        try {
            val prefs = getApplication<Application>()
                .getSharedPreferences("double_connect_history", 0)
            val jsonStr = prefs.getString("history", null)
            // When no history is saved or it is empty, `historyDevices` keeps no value.
            if (jsonStr != null && jsonStr.isNotEmpty()) {
                val jsonArray = JSONArray(jsonStr)
                for (i in 0 until jsonArray.length()) {
                    val obj = jsonArray.optJSONObject(i)
                    if (obj != null) {
                        // With a null default, an entry without an "address" key is skipped
                        // completely.
                        val address = obj.optString("address", null)
                        val name = obj.optString("name", "")
                        if (address != null) {
                            addressHistory.add(address)
                            val deviceInfo = createDeviceBtInfo(address, name)
                            if (deviceInfo != null) {
                                deviceInfoMap[address] = deviceInfo
                            }
                        }
                    }
                }
                // Keeps `addressHistory` order and leaves out addresses that have no
                // `DeviceBtInfo`.
                val list = ArrayList<DeviceBtInfo>()
                for (addr in addressHistory) {
                    if (deviceInfoMap.containsKey(addr)) {
                        list.add(deviceInfoMap[addr]!!)
                    }
                }
                historyDevices.value = list
            }
        } catch (e: Throwable) {
            // ignore
        }

        // The connection listener reports into `connectionState`, while the state listener gets
        // this view model itself.
        controller.connectionListener = ConnectionView(6, connectionState)
        controller.stateListener = ConnectionView(7, this)

        val rcspController: RCSPController = controller.rcspController as RCSPController
        rcspController.queryDoubleConnectionState(
            rcspController.usingDevice, LoginManager(13) as OnRcspActionCallback<Boolean>)
        // Checked directly on the controller, so `supportState` is set before `init` returns.
        val supportDoubleConnection: Boolean = rcspController.isSupportDoubleConnection(
            rcspController.usingDevice)
        supportState.value = supportDoubleConnection

        val callback: ConnectionView = ConnectionView(7, this)
        val usingDevice = rcspController.usingDevice
        var deviceBtInfo: DeviceBtInfo? = null
        try {
            // If `newInstance` succeeds but reading the adapter name throws, `deviceBtInfo` still
            // holds the instance without a name. A missing adapter gives a null name.
            val info: DeviceBtInfo = DeviceBtInfo::class.java.newInstance()
            deviceBtInfo = info
            AppState.devices
            info.btName = android.bluetooth.BluetoothAdapter.getDefaultAdapter()?.name
        } catch (e: Exception) {
            // ignore
        }
        // Sends this phone's info along with the query, and the reply reaches the `ConnectionView`
        // callback through `DelegatingCallback`.
        rcspController.queryConnectedPhoneBtInfo(
            usingDevice, deviceBtInfo, DelegatingCallback(14, callback) as OnRcspActionCallback<ConnectedBtInfo>)
    }

    companion object {
        /**
         * Builds the object by reflection. It tries `setAddress` first, then `setBtAddress`, and
         * sets the name only when it is non-null. A missing setter is skipped, and any other
         * failure makes the result null.
         */
        fun createDeviceBtInfo(address: String?, name: String?): DeviceBtInfo? {
            return try {
                val obj: Any = DeviceBtInfo::class.java.newInstance()
                try {
                    val setAddress = obj.javaClass.getMethod("setAddress", String::class.java)
                    setAddress.invoke(obj, address)
                } catch (e: NoSuchMethodException) {
                    try {
                        val setBtAddress = obj.javaClass.getMethod("setBtAddress", String::class.java)
                        setBtAddress.invoke(obj, address)
                    } catch (e2: NoSuchMethodException) {
                    }
                }
                if (name != null) {
                    try {
                        val setBtName = obj.javaClass.getMethod("setBtName", String::class.java)
                        setBtName.invoke(obj, name)
                    } catch (e: NoSuchMethodException) {
                    }
                }
                obj as DeviceBtInfo?
            } catch (e: Throwable) {
                null
            }
        }
    }
}
