// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.auracast.AuracastBroadcast: only the members the app calls.
package com.jieli.bluetooth.bean.auracast;

public class AuracastBroadcast {
    private byte[] broadcastCode;
    private int syncState;
    private boolean encrypted;

    public byte[] getBroadcastCode() { return broadcastCode; }
    public void setBroadcastCode(byte[] broadcastCode) { this.broadcastCode = broadcastCode; }
    public int getSyncState() { return syncState; }
    public void setSyncState(int syncState) { this.syncState = syncState; }
    public boolean isEncrypted() { return encrypted; }
    public void setEncrypted(boolean encrypted) { this.encrypted = encrypted; }
}
