/*
 * Represents the reply to setting broadcast options, with action 1 and a body of consecutive
 * two-byte SetResult records, each a type followed by a result. convertResponse concatenates the
 * records for the constructor, and parseData splits a received body back into the list.
 */
package com.jieli.bluetooth.bean.command.auracast.response;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.ListOutline;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @ClassName: SetAuracastBroadcastSettingsResponse
 * @Description: 设置Auracast Broadcast Settings 的应答
 */
public class SetAuracastBroadcastSettingsResponse extends AuracastBroadcastSettingsResponse {

    private List<SetResult> results;

    /**
     * A null or empty list gives an empty body, and each record adds the two bytes from its
     * toData.
     */
    private static byte[] convertResponse(List<SetResult> results) {
        if (results == null || results.isEmpty()) return new byte[0];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            for (SetResult data : results) {
                byte[] bytes = data.toData();
                baos.write(bytes);
            }
        } catch (IOException ignored) {
        }
        return baos.toByteArray();
    }


    public SetAuracastBroadcastSettingsResponse() {
        this(new ArrayList<>());
    }

    /**
     * 获取设置结果
     *
     * @return 设置结果
     */
    public List<SetResult> getResults() {
        // Returns the stored list itself rather than a copy, so a caller's edits change this
        // response.
        return results == null ? new ArrayList<>() : results;
    }

    @Override
    public int parseData(byte[] data) {
        // The field is null when the constructor received null, so it is created before being
        // cleared below.
        if (results == null) {
            results = new ArrayList<>();
        }
        int ret = super.parseData(data);
        if (ret > 0) {
            if (getAction() != 1) return 0;
            results.clear();
            byte[] bytes = getResponseData();
            int len = bytes.length;
            // A body of zero or one byte holds no full record, so the list stays empty while
            // success is still reported.
            if (len <= 1) return ret;
            int offset = 0;
            while (offset < len) {
                SetResult result = new SetResult();
                int count = result.parseData(Arrays.copyOfRange(bytes, offset, bytes.length));
                // A trailing partial record ends parsing: a 5-byte body yields two results from
                // offsets 0 and 2, and the last byte is dropped.
                if (count <= 0) {
                    return ret;
                }
                results.add(result);
                offset += count;
            }
        }
        return ret;
    }

    @Override
    public String toString() {
        return ListOutline.appendListAndClose(new StringBuilder("SetAuracastBroadcastSettingsResponse{results="),
                results, '}');
    }

    public SetAuracastBroadcastSettingsResponse(List<SetResult> results) {
        super(1, convertResponse(results));
        this.results = results;
    }
}
