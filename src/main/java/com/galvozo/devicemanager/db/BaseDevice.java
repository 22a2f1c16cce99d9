package com.galvozo.devicemanager.db;

/** A row of table base_device: a known device's address, name and its random key bytes. */
public class BaseDevice {
    private String address;
    private String name;
    private byte[] random;

    public BaseDevice(String address, String name, byte[] random) {
        this.address = address;
        this.name = name;
        this.random = random;
    }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public byte[] getRandom() { return random; }
    public void setRandom(byte[] random) { this.random = random; }
}
