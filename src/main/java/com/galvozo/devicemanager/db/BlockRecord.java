package com.galvozo.devicemanager.db;

/** A row of table block_record: a blocked device address and when it was blocked. */
public class BlockRecord {
    private String address;
    private long blockTime;

    public BlockRecord(String address, long blockTime) {
        this.address = address;
        this.blockTime = blockTime;
    }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public long getBlockTime() { return blockTime; }
    public void setBlockTime(long blockTime) { this.blockTime = blockTime; }
}
