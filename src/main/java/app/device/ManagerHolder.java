/*
 * Every reader of instance gets the same BleMode, built with argument 1.
 */
package app.device;

import app.ble.BleMode;

// 静态持有类，类加载时创建实例
public abstract class ManagerHolder {
    public static final BleMode instance = new BleMode(1);
}
