// Stand-in for the Jieli SDK class com.jieli.bluetooth.tool.handler.RcspPacketParse: only the members the app calls.
package com.jieli.bluetooth.tool.handler;

import com.jieli.bluetooth.bean.base.BasePacket;

import java.util.ArrayList;

/**
 * Cuts received bytes into packets. The packet framing belongs to the earphone side, which has no
 * stand-in yet, so no packet is recognised: data is dropped and an empty list returned.
 */
public class RcspPacketParse {
    public ArrayList<BasePacket> findPacketData(int mtu, byte[] data) {
        return new ArrayList<>();
    }

    public void release() {
    }
}
