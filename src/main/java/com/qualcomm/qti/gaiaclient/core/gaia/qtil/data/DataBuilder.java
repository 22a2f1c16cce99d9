package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

import com.qualcomm.qti.gaiaclient.core.utils.BytesUtils;

import java.util.ArrayList;
import java.util.List;

import app.bridge.PendingRequest;

/**
 * Manager to build data of type D from chunks of bytes.
 */
public class DataBuilder<D> {

    private final PendingRequest factory;
    private final List<byte[]> chunks;
    private int length;

    public DataBuilder(PendingRequest factory) {
        this.factory = factory;
        chunks = new ArrayList<>();
    }

    /**
     * Add a part of the data's bytes.
     *
     * @param bytes The bytes related to the value to build.
     */
    public final void add(byte[] bytes) {
        // Chunks are kept in the order added, and build joins them in that order.
        this.chunks.add(bytes);
        this.length += bytes.length;
    }

    /**
     * Build the element using all added chunks of bytes.
     *
     * @return The full bytes composing the data.
     */
    @SuppressWarnings("unchecked") // Use the responsibility of the user to use this code.
    public final D build() {
        // The length is the running sum from add, so the loop fills the array exactly. With no
        // chunks added, a zero-length array reaches the factory.
        byte[] data = new byte[this.length];
        int point = 0;
        for (byte[] piece : chunks) {
            BytesUtils.copyArray(piece, data, point);
            point += piece.length;
        }
        // The cast is unchecked, so a wrong D fails only where the caller uses the result. Chunks
        // are not cleared, so calling build again gives the same bytes.
        return (D) factory.create(data);
    }
}
