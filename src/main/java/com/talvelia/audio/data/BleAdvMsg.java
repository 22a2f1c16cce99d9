package com.talvelia.audio.data;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

/**
 * The earphone's BLE advertisement (manufacturer-specific data). Layout read here: product id
 * (2 bytes, big-endian), brand id (2 bytes, big-endian), classic connection state (1 byte, 1 =
 * connected to a phone), classic (EDR) address (6 bytes, most significant first), licence (the
 * rest, ASCII). Missing fields stay 0, null or empty.
 */
public class BleAdvMsg {
    private int pid;
    private int bid;
    private int edrConnectState;
    private String edrMac;
    private String license = "";

    public BleAdvMsg(byte[] data) {
        if (data == null) return;
        if (data.length >= 2) pid = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
        if (data.length >= 4) bid = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
        if (data.length >= 5) edrConnectState = data[4] & 0xFF;
        if (data.length >= 11) {
            StringBuilder mac = new StringBuilder();
            for (int i = 5; i < 11; i++) {
                if (i > 5) mac.append(':');
                mac.append(String.format(Locale.US, "%02X", data[i] & 0xFF));
            }
            edrMac = mac.toString();
        }
        if (data.length > 11) license = new String(Arrays.copyOfRange(data, 11, data.length), StandardCharsets.US_ASCII).trim();
    }

    public int getPid() { return pid; }
    public int getBid() { return bid; }
    public int getEdrConnectState() { return edrConnectState; }
    public String getEdrMac() { return edrMac; }
    public void setEdrMac(String edrMac) { this.edrMac = edrMac; }
    public String getLicense() { return license; }

    @Override
    public String toString() {
        return "BleAdvMsg{pid=" + pid + ", bid=" + bid + ", edrConnectState=" + edrConnectState + ", edrMac='" + edrMac + "', license='" + license + "'}";
    }
}
