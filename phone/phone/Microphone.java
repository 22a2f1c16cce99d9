package phone;

import com.iflytek.sparkchain.core.SpeechPcm;

import java.util.ArrayDeque;

import org.robolectric.shadows.ShadowAudioRecord;

/**
 * The phone's microphone, as the shadow AudioRecord reads it: what is said (say) is queued as
 * speech in SpeechPcm's form (each UTF-8 byte of the text a 5 ms tone of 256 + the byte, the sign
 * flipping from byte to byte), which the stand-in recognisers read back as text; with nothing
 * queued it hears silence, 40 ms of it each 10 ms (the phone's time runs faster than the clock's).
 */
public final class Microphone implements ShadowAudioRecord.AudioRecordSource {
    private final ArrayDeque<Byte> queued = new ArrayDeque<>();

    /** Makes this the microphone of every AudioRecord the app opens. */
    public static Microphone install() {
        Microphone mic = new Microphone();
        ShadowAudioRecord.setSource(mic);
        return mic;
    }

    public synchronized void say(String text) {
        for (byte b : SpeechPcm.encode(text)) {
            queued.add(b);
        }
    }

    @Override
    public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
        synchronized (this) {
            if (!queued.isEmpty()) {
                int n = 0;
                while (n < size && !queued.isEmpty()) {
                    data[offset + n++] = queued.poll();
                }
                return n;
            }
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        java.util.Arrays.fill(data, offset, offset + size, (byte) 0);
        return size;
    }
}
