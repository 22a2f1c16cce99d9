/*
 * Sends op 0x01 with one action byte: 0 stops scanning, 1 starts it, and 2 queries its state.
 * parseData accepts only op 0x01 and reads the action from the first byte of the block.
 */
package com.jieli.bluetooth.bean.command.auracast.param;

import com.jieli.bluetooth.bean.command.auracast.AuracastAssistantCmd;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * <p>ScanParam</p>
 * <p>搜索功能参数</p>
 */
public class ScanParam extends AuracastAssistantCmd.Param {

    /**
     * 停止扫描
     */
    public static final int ACTION_STOP_SCAN = 0x00;

    /**
     * 开始扫描
     */
    public static final int ACTION_START_SCAN = 0x01;

    /**
     * 查询扫描状态
     */
    public static final int ACTION_QUERY_SEARCH_STATUS = 0x02;

    /**
     * 操作动作
     */
    private int action;

    public ScanParam() {
        // The default action 0 is ACTION_STOP_SCAN.
        this(0);
    }

    public ScanParam(int action) {
        super(AuracastAssistantCmd.OP_SCAN_AURACAST_BROADCAST, new byte[]{CHexConver.intToByte(action)});
        this.action = action;
    }

    /**
     * Used only for toString; a value outside 0 to 2, e.g. 5, prints as "UNKNOWN_ACTION(5)".
     */
    private static String printfAction(int action) {
        switch (action) {
            case ACTION_STOP_SCAN:
                return "ACTION_STOP_SCAN(" + ACTION_STOP_SCAN + ")";
            case ACTION_START_SCAN:
                return "ACTION_START_SCAN(" + ACTION_START_SCAN + ")";
            case ACTION_QUERY_SEARCH_STATUS:
                return "ACTION_QUERY_SEARCH_STATUS(" + ACTION_QUERY_SEARCH_STATUS + ")";
            default:
                return "UNKNOWN_ACTION(" + action + ")";
        }
    }

    public int getAction() {
        return action;
    }

    @Override
    public int parseData(byte[] data) {
        int pos = super.parseData(data);
        if (pos <= 0) return pos;
        // The base op and parameter are already overwritten before this check, so only action
        // survives a rejected parse.
        if (getOp() != AuracastAssistantCmd.OP_SCAN_AURACAST_BROADCAST) return 0;
        byte[] paramData = getParameter();
        if (paramData == null || paramData.length < 1) return 0;
        // Bytes after the first byte of the block are ignored.
        this.action = CHexConver.byteToInt(paramData[0]);
        return pos;
    }

    @Override
    public String toString() {
        return "ScanParam{" +
                "action=" + printfAction(action) +
                '}';
    }
}
