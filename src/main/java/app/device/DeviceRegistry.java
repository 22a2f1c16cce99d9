/*
 * A static map of devices that iterates in insertion order.
 */
package app.device;

import java.util.LinkedHashMap;

public class DeviceRegistry {
    public static LinkedHashMap devices;
}
