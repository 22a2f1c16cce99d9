// Stand-in for the iFlytek AIKit audio payload builder: encoding, data chunk and stream status.
package com.iflytek.aikit.core;

public class AiAudio {
    public final String encoding;
    public byte[] data;
    public AiStatus status;

    AiAudio(String encoding) {
        this.encoding = encoding;
    }

    public static Holder get(String encoding) {
        return new Holder(encoding);
    }

    public AiAudio data(byte[] data) {
        this.data = data;
        return this;
    }

    public AiAudio status(AiStatus status) {
        this.status = status;
        return this;
    }

    /** The built payload. */
    public static class Holder extends AiAudio {
        Holder(String encoding) {
            super(encoding);
        }

        public Holder valid() {
            return this;
        }
    }
}
