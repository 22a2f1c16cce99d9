/*
 * Loads saved devices from the local Room database in two steps. Step 0 builds the database into
 * store.database and posts step 1 on store.handler, so the read always follows the build. Step 1
 * reads every device_info row into a DeviceInfoEntity and wraps it in a DeviceInfo. It then adds
 * the product name and icons from ProductType, works out a connected flag, and hands each device
 * to AppState.addDevice.
 */
package app.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.core.DeviceInfoDao;
import product.ProductType;

import com.talvelia.audio.data.DeviceInfo;
import com.talvelia.audio.database.AppDatabase;
import com.talvelia.audio.database.entity.DeviceInfoEntity;

import java.lang.reflect.Method;
import java.util.ArrayList;

import app.ui.AddressValidator;
import app.core.AppContext;
import util.CursorUtil;

// 设备数据的加载（本地数据库）
public final class DeviceLoader implements Runnable {
    /**
     * 0 builds the database. Any other value reads and publishes the rows, and needs the database
     * from step 0.
     */
    public final int step;
    public final AppState store;

    public DeviceLoader(AppState store, int step) {
        this.step = step;
        this.store = store;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0:{
                AppState searchActivity = store;
                searchActivity.database =
                        (AppDatabase) androidx.room.Room.databaseBuilder(
                                AppContext.context,
                                AppDatabase.class,
                                "app_database")
                                .build();
                // The read is posted rather than run inline, so it happens on the handler's thread
                // after this step returns.
                searchActivity.handler.post(new DeviceLoader(store, 1));
                break;
            }
            default: {
                DeviceInfoDao deviceInfoDao = store.database.getDeviceInfoDao();
                // The query takes no bound arguments. It is released in the finally block below.
                androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM device_info", 0);
                RoomDatabase database = (RoomDatabase) deviceInfoDao.database;
                database.assertNotSuspendingTransaction();
                Cursor cursor = AppContext.query(database, query);
                ArrayList<DeviceInfoEntity> deviceInfoSet_;
                try {
                    int macIndex = CursorUtil.getColumnIndex(cursor, "mac");
                    int bleMacIndex = CursorUtil.getColumnIndex(cursor, "ble_mac");
                    int productIdIndex = CursorUtil.getColumnIndex(cursor, "product_id");
                    int deviceNameIndex = CursorUtil.getColumnIndex(cursor, "device_name");
                    int locationIndex = CursorUtil.getColumnIndex(cursor, "location");
                    int longitudeIndex = CursorUtil.getColumnIndex(cursor, "longitude");
                    int latitudeIndex = CursorUtil.getColumnIndex(cursor, "latitude");
                    int licenseIndex = CursorUtil.getColumnIndex(cursor, "license");
                    int lastRecordTimeIndex = CursorUtil.getColumnIndex(cursor, "last_record_time");
                    int latestConnectTimeIndex = CursorUtil.getColumnIndex(cursor, "latest_connect_time");
                    // The list is sized from the row count, so it never has to grow while rows are
                    // added.
                    deviceInfoSet_ = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        DeviceInfoEntity entity = new DeviceInfoEntity();
                        // Text columns keep SQL NULL as Java null. The product id and both times
                        // are read as plain numbers.
                        entity.mac = cursor.isNull(macIndex) ? null : cursor.getString(macIndex);
                        entity.bleMac = cursor.isNull(bleMacIndex) ? null : cursor.getString(bleMacIndex);
                        entity.productId = cursor.getInt(productIdIndex);
                        entity.deviceName = cursor.isNull(deviceNameIndex) ? null : cursor.getString(deviceNameIndex);
                        entity.location = cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex);
                        entity.longitude = cursor.isNull(longitudeIndex) ? null : cursor.getString(longitudeIndex);
                        entity.latitude = cursor.isNull(latitudeIndex) ? null : cursor.getString(latitudeIndex);
                        entity.license = cursor.isNull(licenseIndex) ? null : cursor.getString(licenseIndex);
                        entity.lastRecordTime = cursor.getLong(lastRecordTimeIndex);
                        entity.latestConnectTime = cursor.getLong(latestConnectTimeIndex);
                        deviceInfoSet_.add(entity);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                int deviceInfoCount = deviceInfoSet_.size();
                for (int i = 0; i < deviceInfoCount; i++) {
                    DeviceInfoEntity deviceInfoEntity = deviceInfoSet_.get(i);
                    DeviceInfo info = new DeviceInfo(deviceInfoEntity);
                    // 按产品 ID 补全产品信息
                    ProductType productType = ProductType.fromId(info.getProductId());
                    // A row whose product id has no ProductType is dropped and never reaches
                    // AppState.
                    if (productType != null) {
                        info.setProductName(productType.getName());
                        // 设备列表的图片资源ID
                        info.setImageResId(productType.getIconRes());
                        // The list image and the icon use the same resource.
                        info.setIconResId(productType.getIconRes());
                        info.setDeviceName(info.getDeviceName());

                        // 设备列表右侧的已连接状态
                            String mac = info.getMac();
                            // The flag stays false unless every check below passes. An invalid
                            // address, any other adapter state, an unknown device or any
                            // reflection error leaves it false.
                            boolean connected = false;

                            // 1. 校验地址格式
                            if (AddressValidator.isValid(mac)) {
                                // 2. 通过反射读取适配器连接状态，2 为已连接
                                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                                try {
                                    Method getAdapterState =
                                            BluetoothAdapter.class.getDeclaredMethod("getConnectionState");
                                    getAdapterState.setAccessible(true);
                                    int adapterState =
                                            (int) getAdapterState.invoke(bluetoothAdapter);
                                    // The device is looked up only when the adapter state is 2. In
                                    // any other state, every device shows as not connected.
                                    boolean isAdapterOn = adapterState == 2;

                                    if (isAdapterOn) {
                                        // 3. 查找设备 → 调用其 isConnected 方法判断连接状态
                                        BluetoothDevice device = AddressValidator.findDevice(mac);
                                        if (device != null) {
                                            Method isConnectedMethod =
                                                    BluetoothDevice.class.getDeclaredMethod("isConnected");
                                            getAdapterState.setAccessible(true);
                                            // The device's own isConnected answer decides the
                                            // flag.
                                            connected = (boolean) isConnectedMethod.invoke(device);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            info.setConnected(connected);

                        // Devices are handed over one at a time, in the order the query returned
                        // them.
                        AppState.addDevice(info);
                    }
                }
            }
        }
    }
}
