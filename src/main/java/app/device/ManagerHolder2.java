/*
 * All callers share this manager, together with its retry maps and Handler.
 */
package app.device;

// 静态持有类，类加载时创建实例
public abstract class ManagerHolder2 {
    public static final BluetoothManager2 instance = new BluetoothManager2();
}
