/*
 * Splits raw byte buffers into frames with a 5-byte header, checks each frame's rolling number and
 * reassembles payloads that span several packets into Response or Notification objects sent as
 * Handler messages. Data enters through enqueue, which posts a TaskRunnable of type 4 to a private
 * looper thread. That runnable calls parseData, so queued buffers are parsed one at a time in the
 * order they were enqueued. The expected frame number and the ResponseAssembler's partial state
 * persist across calls, so one payload can span several buffers. Message what 0 carries a
 * Response, 1 a Notification, and 2 an error whose arg1 (0 to 5) says which check failed.
 */
package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.galvozo.devicemanager.cmd.Notification;
import com.galvozo.devicemanager.cmd.Response;
import com.galvozo.utils.ParserUtils;

import java.nio.ByteBuffer;
import java.util.Locale;

public final class FrameParser {
    public final ResponseAssembler responseAssembler;
    public final Handler responseHandler;
    /**
     * Posts to the dedicated HandlerThread started in the constructor, so everything sent here
     * runs one task after another on that single thread.
     */
    public final Handler workerHandler;

    // The number of the frame expected to be received
    public byte frameSeq = 0;

    /**
     * Gives the assembler the same handler that receives frame-level errors. The thread is started
     * before getLooper is called, because getLooper returns null for a thread that is not alive.
     */
    public FrameParser(Handler responseHandler) {
        this.responseAssembler = new ResponseAssembler(responseHandler);
        this.responseHandler = responseHandler;

        var thread = new HandlerThread("THREAD_NAME_HANDLE_FRAME");
        thread.start();
        this.workerHandler = new Handler(thread.getLooper());
    }

    /**
     * Parsing is deferred to the worker thread through TaskRunnable type 4, whose default branch
     * calls parseData. The caller's array is kept by reference, so it must not be changed
     * afterwards.
     */
    public final void enqueue(byte[] data) {
        this.workerHandler.post(new TaskRunnable(this, 4, data));
    }

    // A frame is either the response of a command or a notification.
    // If the full data of a frame spans multiple packets, they are merged together.
    public final void parseData(byte[] data) {
        // Each loop pass consumes one frame: header, cmd, cmdType, param, length, then that many
        // payload bytes. The fixed part is 5 bytes, so a frame with an empty payload is exactly 5
        // bytes.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        while (buffer.remaining() >= 5) {
            byte header = buffer.get();
            // Sequence number
            byte frameSeq = (byte) (header & 0x0F);
            ParserUtils.getBitValue(header, 7);
            // A mismatch is reported with arg1 0, but the frame is still processed. The counter
            // below resyncs to the number actually received, not to the one expected.
            if (frameSeq != this.frameSeq) {
                Log.w("f", "Frame seq mismatch: Expected " + this.frameSeq + " but got " + frameSeq);
                var m = responseHandler.obtainMessage(2);
                m.arg1 = 0;
                responseHandler.sendMessage(m);
            }
            // The next expected number wraps within 4 bits, so receiving 15 makes the next
            // expected number 0.
            ++frameSeq;
            frameSeq &= (byte) 0x0F;
            this.frameSeq = frameSeq;

            byte cmd = buffer.get();
            byte cmdType = buffer.get();

            byte param = buffer.get();
            byte seqNum = (byte) (param & 0x0F);
            // The high nibble stores total minus one, so totals run from 1 to 16; for example,
            // param 0x21 gives seqNum 1 of total 3. Masking after the shift drops the sign bits
            // that >> copies in from a negative byte.
            byte total = (byte) (((param >> 4) & 0x0F) + 1);

            // Masking makes the length unsigned, so it ranges from 0 to 255.
            int len = buffer.get() & 0xFF;
            // A short payload aborts the rest of the buffer with arg1 2. Later frames in this
            // buffer are never read, and the assembler keeps any partial state.
            if (buffer.remaining() < len) {
                Log.w("f", "The length of payload mismatch: Expected " + len + " but got " + buffer.remaining());
                var m = responseHandler.obtainMessage(2);
                m.arg1 = 2;
                responseHandler.sendMessage(m);
                return;
            }

            byte[] payload = new byte[len];
            buffer.get(payload);

            // Merge the payload into the response or notification being assembled
            ResponseAssembler assembler = this.responseAssembler;
            Integer expectedTotal = assembler.total;
            merge: {
                // With no assembly in progress, only a packet numbered 0 may start one. Any other
                // packet is dropped with arg1 3 and nothing is reset.
                if (expectedTotal == null) {
                    if (seqNum != 0) {
                        Log.w("g", "Wrong seq number: Expected 0, but got " + seqNum);
                        Message m = assembler.handler.obtainMessage(2);
                        m.arg1 = 3;
                        assembler.handler.sendMessage(m);
                        break merge;
                    }
                    assembler.total = (int) total;
                    assembler.cmd = cmd;
                    assembler.cmdType = cmdType;
                    assembler.expectedSeq = 0;
                } else {
                    // A packet with a different cmd, cmdType or total discards the partial payload
                    // with arg1 4. The packet itself is dropped too, rather than used to start a
                    // new assembly.
                    if (assembler.cmd != cmd || assembler.cmdType != cmdType || expectedTotal.intValue() != total) {
                        Log.w("g", "Merge response packet error (cmd, cmdType, total): "
                                .concat(String.format(Locale.getDefault(), "Expected (%d, %d, %d), but got (%d, %d, %d)",
                                        assembler.cmd, assembler.cmdType, assembler.total, cmd, cmdType, (int) total)));
                        Message m = assembler.handler.obtainMessage(2);
                        m.arg1 = 4;
                        assembler.handler.sendMessage(m);
                        assembler.buffer.reset();
                        assembler.total = null;
                        assembler.cmd = 0;
                        assembler.cmdType = 0;
                        assembler.expectedSeq = 0;
                        break merge;
                    }
                    // Packets must arrive strictly in order 0, 1, ..., total-1. A gap or a repeat
                    // discards everything gathered so far, with arg1 5.
                    if (assembler.expectedSeq != seqNum) {
                        Log.w("g", "Frame seq mismatch: Expected " + assembler.expectedSeq + " but got parameter " + seqNum);
                        Message m = assembler.handler.obtainMessage(2);
                        m.arg1 = 5;
                        assembler.handler.sendMessage(m);
                        assembler.buffer.reset();
                        assembler.total = null;
                        assembler.cmd = 0;
                        assembler.cmdType = 0;
                        assembler.expectedSeq = 0;
                        break merge;
                    }
                }
                assembler.buffer.write(payload, 0, len);
                // A single-packet frame (total 1, seqNum 0) completes here on its first packet.
                if (seqNum == assembler.total.intValue() - 1) {
                    // The last packet has arrived, so report the merged data
                    if (cmdType == 3) {
                        Notification notification = new Notification(cmd, assembler.buffer.toByteArray());
                        Message m = assembler.handler.obtainMessage(1);
                        m.obj = notification;
                        assembler.handler.sendMessage(m);
                    } else if (cmdType == 2) {
                        Response response = new Response(cmd, assembler.buffer.toByteArray());
                        Message m = assembler.handler.obtainMessage(0);
                        m.obj = response;
                        assembler.handler.sendMessage(m);
                    }
                    // Any other cmdType completes without sending a message. In every case the
                    // assembler is cleared for the next frame.
                    assembler.buffer.reset();
                    assembler.total = null;
                    assembler.cmd = 0;
                    assembler.cmdType = 0;
                    assembler.expectedSeq = 0;
                } else {
                    assembler.expectedSeq++;
                }
            }

            // A buffer that ends exactly on a frame boundary returns here without error. Any 1 to
            // 4 leftover bytes instead fall out of the loop.
            if (buffer.remaining() == 0) {
                return;
            }
        }

        // Reached when the buffer held fewer than 5 bytes from the start, including an empty
        // array, or ended with 1 to 4 trailing bytes. For example, 7 bytes holding one
        // empty-payload frame leave 2 bytes and report arg1 1.
        Log.w("f", "The length of received data is too short, " + buffer.remaining());
        var m = responseHandler.obtainMessage(2);
        m.arg1 = 1;
        responseHandler.sendMessage(m);
    }
}
