package phone;

import android.media.AudioRecord;

import com.iflytek.sparkchain.core.SpeechPcm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.shadows.ShadowAudioRecord;

/**
 * The phone's microphone, as the shadow AudioRecord reads it: what is said (say) is heard by every
 * recorder reading it, as speech in SpeechPcm's form (each UTF-8 byte of the text a 5 ms tone of
 * 256 + the byte, the sign flipping from byte to byte), which the stand-in recognisers read back as
 * text; speech said while none records (a stopped recorder hears nothing) waits for the next one
 * to read. With nothing to hear a recorder hears silence, 40 ms of it each 10 ms (the phone's time
 * runs faster than the clock's). A recorder first read under an earlier microphone (closed) gets a
 * read error, so it stops.
 */
public final class Microphone implements ShadowAudioRecord.AudioRecordSourceProvider {
    private static final Map<AudioRecord, Microphone> OWNERS = new WeakHashMap<>();
    private final Map<AudioRecord, ArrayDeque<Byte>> ears = new WeakHashMap<>();
    private final ArrayDeque<Byte> unheard = new ArrayDeque<>();
    private boolean closed;

    /** Makes this the microphone of every AudioRecord the app opens from now on. */
    public static Microphone install() {
        Microphone mic = new Microphone();
        ShadowAudioRecord.setSourceProvider(mic);
        return mic;
    }

    public synchronized void say(String text) {
        byte[] pcm = SpeechPcm.encode(text);
        List<ArrayDeque<Byte>> listening = new ArrayList<>();
        ears.forEach((record, queue) -> {
            if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                listening.add(queue);
            }
        });
        for (ArrayDeque<Byte> queue : listening.isEmpty() ? List.of(unheard) : listening) {
            for (byte b : pcm) {
                queue.add(b);
            }
        }
    }

    /** Ends this microphone: its recorders get read errors. */
    public synchronized void close() {
        closed = true;
    }

    @Override
    public ShadowAudioRecord.AudioRecordSource get(AudioRecord record) {
        Microphone owner;
        synchronized (OWNERS) {
            owner = OWNERS.computeIfAbsent(record, r -> this);
        }
        return new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                return owner.read(record, data, offset, size);
            }
        };
    }

    private int read(AudioRecord record, byte[] data, int offset, int size) {
        synchronized (this) {
            if (closed) {
                return AudioRecord.ERROR_INVALID_OPERATION;
            }
            ArrayDeque<Byte> queue = ears.computeIfAbsent(record, r -> new ArrayDeque<>());
            queue.addAll(unheard);
            unheard.clear();
            if (!queue.isEmpty()) {
                int n = 0;
                while (n < size && !queue.isEmpty()) {
                    data[offset + n++] = queue.poll();
                }
                return n;
            }
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Arrays.fill(data, offset, offset + size, (byte) 0);
        return size;
    }
}
