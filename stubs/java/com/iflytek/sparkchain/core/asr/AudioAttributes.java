// Stand-in for the iFlytek SparkChain SDK (not served): format of the audio the app writes (16 kHz, 16 bit, mono PCM).
package com.iflytek.sparkchain.core.asr;

public class AudioAttributes {
    public int sampleRate = 16000;
    public int bitDepth = 16;
    public int channels = 1;
    public String encoding = "raw";
}
