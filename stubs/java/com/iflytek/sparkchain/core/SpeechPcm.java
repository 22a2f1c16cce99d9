// Stand-in helper for the iFlytek SparkChain speech engines (no voice can be recognised or
// synthesised here): how speech is carried as audio. 16-bit little-endian mono PCM at 16 kHz; each
// UTF-8 byte b of the text is one 5 ms "syllable" (80 samples) of value 256 + b, its sign flipping
// from one byte to the next; zero samples are silence. The recognisers (ASR, RTASR) read the
// non-zero samples back as text (a new byte starts where the sign flips or after silence), the
// synthesiser (TTS) speaks a text as this PCM, and the phone's microphone records it.
package com.iflytek.sparkchain.core;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class SpeechPcm {
    public static final int SAMPLES_PER_BYTE = 80;
    public static final int SAMPLES_PER_MS = 16;

    public static byte[] encode(String text) {
        byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
        byte[] pcm = new byte[utf8.length * SAMPLES_PER_BYTE * 2];
        int at = 0;
        for (int i = 0; i < utf8.length; i++) {
            int v = (256 + (utf8[i] & 0xFF)) * (i % 2 == 0 ? 1 : -1);
            for (int s = 0; s < SAMPLES_PER_BYTE; s++) {
                pcm[at++] = (byte) v;
                pcm[at++] = (byte) (v >> 8);
            }
        }
        return pcm;
    }

    /** Reads PCM fed in any chunks: the text heard so far and how long it has been silent since. */
    public static final class Decoder {
        private final ByteArrayOutputStream heard = new ByteArrayOutputStream();
        private int odd = -1;
        private int last;
        public int silentSamples;
        public long samples;
        public double level;

        public void feed(byte[] pcm, int length) {
            long sum = 0;
            int n = 0;
            for (int i = 0; i < length; i++) {
                if (odd < 0) {
                    odd = pcm[i] & 0xFF;
                    continue;
                }
                int v = (short) (odd | (pcm[i] << 8));
                odd = -1;
                samples++;
                n++;
                sum += Math.abs(v);
                if (v == 0) {
                    silentSamples++;
                } else {
                    if (last == 0 || (last > 0) != (v > 0)) {
                        heard.write(Math.abs(v) - 256);
                    }
                    silentSamples = 0;
                }
                last = v;
            }
            level = n == 0 ? 0 : sum / (double) n;
        }

        public boolean heardAny() {
            return heard.size() > 0;
        }

        /** The text heard so far (an unfinished character at the end left out). */
        public String text() {
            String text = new String(heard.toByteArray(), StandardCharsets.UTF_8);
            return text.endsWith("\uFFFD") ? text.substring(0, text.length() - 1) : text;
        }

        public int silentMs() {
            return silentSamples / SAMPLES_PER_MS;
        }
    }
}
