package com.selviro.ai.data;

/**
 * One device authorised for the AI features: its name, mac, bid and pid, whether the activation is
 * current (activation) or permanent, and until when it is valid.
 */
public class AuthDeviceInfoListItem {
    private String name;
    private String mac;
    private String bid;
    private String pid;
    private boolean activation;
    private boolean permanent;
    private String validity;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getBid() { return bid; }
    public void setBid(String bid) { this.bid = bid; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public boolean isActivation() { return activation; }
    public void setActivation(boolean activation) { this.activation = activation; }
    public boolean isPermanent() { return permanent; }
    public void setPermanent(boolean permanent) { this.permanent = permanent; }
    public String getValidity() { return validity; }
    public void setValidity(String validity) { this.validity = validity; }
}
