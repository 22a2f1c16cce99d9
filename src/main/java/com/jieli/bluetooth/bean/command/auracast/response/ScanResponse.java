/*
 * Parses and builds the reply to the scan command, which is fixed to op 1 and whose first body
 * byte is a status matching the RESULT_ constants. The no-argument constructor starts status at
 * -1.
 */
package com.jieli.bluetooth.bean.command.auracast.response;

import outline.StringBuilderOutline;

import com.jieli.bluetooth.bean.command.auracast.AuracastAssistantCmd;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * @ClassName: ScanResponse
 * @Description: Scan Command 应答
 */
public class ScanResponse extends AuracastAssistantCmd.Response {

    /**
     * 成功
     */
    public static final int RESULT_SUCCESS = 0X00;
    /**
     * 正在搜索
     */
    public static final int RESULT_SCANNING = 0X01;
    /**
     * 听站正在监听广播, 禁止搜索Broadcast源
     */
    public static final int RESULT_LISTENING_BROADCAST_BAN_SCAN = 0X02;
    /**
     * 主机忙
     */
    public static final int RESULT_DEVICE_BUSY = 0X03;

    private int status;

    public ScanResponse() {
        this(-1);
    }

    /**
     * 获取状态
     * <p>success {@link #RESULT_SUCCESS}</p>
     * <p>scanning {@link #RESULT_SCANNING}</p>
     * <p>device busy {@link #RESULT_DEVICE_BUSY}</p>
     * <p>listening broadcast ban scan {@link #RESULT_LISTENING_BROADCAST_BAN_SCAN}</p>
     *
     * @return status
     */
    public int getStatus() {
        return status;
    }

    @Override
    public int parseData(byte[] data) {
        int ret = super.parseData(data);
        if (ret > 0) {
            // Any op other than 1 reports 0, marking the data as not a scan reply.
            if (getOp() != 1) return 0;
            byte[] realData = getResponseData();
            // An empty or null body still returns the superclass count, so status keeps its
            // previous value, such as -1 from the no-argument constructor.
            if (realData != null && realData.length > 0) {
                status = CHexConver.byteToInt(realData[0]);
            }
        }
        return ret;
    }

    @Override
    public String toString() {
        return StringBuilderOutline.appendAndClose(new StringBuilder("ScanResponse{status="), status, '}');
    }

    public ScanResponse(int status) {
        // The status is encoded as the single body byte under op 1.
        super(1, new byte[]{CHexConver.intToByte(status)});
        this.status = status;
    }
}
