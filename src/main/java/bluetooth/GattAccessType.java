package bluetooth;

/**
 * Kinds of GATT access operations.
 */
public enum GattAccessType {
    /** Read a GATT characteristic (BLE). */
    CHARACTERISTIC_READ,
    /** Write a GATT characteristic (BLE). */
    CHARACTERISTIC_WRITE,
    /** Read a GATT descriptor (BLE). */
    DESCRIPTOR_READ,
    /** Write a GATT descriptor (BLE). */
    DESCRIPTOR_WRITE
}
