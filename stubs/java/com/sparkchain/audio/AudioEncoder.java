// Stand-in for the SparkChain audio codec helper shipped with the iFlytek SDK (not served). No
// opus/speex codec is available here, so encode() yields an empty frame (the engine stand-ins
// report their own error).
package com.sparkchain.audio;

public class AudioEncoder {
    public final AudioFormat format;
    public final int sampleRate;
    public final int complexity;
    private boolean finished;

    public AudioEncoder(AudioFormat format, int sampleRate, int complexity) {
        this.format = format;
        this.sampleRate = sampleRate;
        this.complexity = complexity;
    }

    public byte[] encode(byte[] pcm, boolean last) {
        return finished ? null : new byte[0];
    }

    public void finish() {
        finished = true;
    }
}
