package p9;

/** R8-merged app interface ConfigProvider implements (its methods live in ConfigProvider's other interfaces). */
public interface DeviceModel2 {
}
