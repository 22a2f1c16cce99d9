/*
 * Mutable holder for the device details that the upgrade reads: versions, MTU, flags and vendor
 * and product IDs.
 */
package app.device2;

public final class DeviceInfo2 {
    public int majorVersion;
    public int minorVersion;
    public byte otaVersion;
    public int mtu;
    public boolean compressed;
    public boolean hasSecurity;
    public int vendorId;
    public int productId;
    public byte protocolType;
}
