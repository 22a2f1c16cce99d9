/*
 * Captures microphone PCM on a dedicated thread and hands it chunk by chunk to a listener. start()
 * launches record(), which builds the AudioRecord from the public format fields on first use. It
 * then reads fixed-size chunks while recording stays set and passes a copy of each chunk to
 * callback.
 */
package app.common;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.voice.DeviceModel;
import util.Logger2;

import java.util.Arrays;

/**
 * Records 16 kHz PCM from the microphone on its own thread and hands each chunk to callback
 * (onAudioData(length, data)) while recording is true. Clearing recording ends the loop. A callback
 * that follows a speech session (DeviceModel) is told when the recording starts and when it ends.
 */
public final class AudioRecorder {
    public int audioSource = MediaRecorder.AudioSource.MIC;
    public int sampleRate = 16000;
    public int channels = 1;
    public int bitDepth = 16;
    public int chunkMs = 40;
    public int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    /**
     * At 16000 samples/s of 2 bytes each, 3200 bytes is 100 ms of audio, which becomes the floor
     * when the platform minimum is smaller.
     */
    public int bufferSize = Math.max(AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200);
    public AudioRecord audioRecord;
    public volatile boolean recording;
    public LogCallback callback;
    private Thread recordThread;

    public synchronized void start() {
        if (recording) {
            return;
        }
        Thread previous = recordThread;
        // Lets the previous session's stop and callbacks finish first; a call from the recording
        // thread itself skips the join, which would never return.
        if (previous != null && previous != Thread.currentThread()) {
            try {
                previous.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        recording = true;
        recordThread = new Thread(this::record, "AudioRecorder");
        recordThread.start();
    }

    private void record() {
        try {
            // Built once and kept after stop(), so format fields changed later are not applied
            // while this instance exists.
            if (audioRecord == null) {
                channelConfig = channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
                audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig,
                        bitDepth == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            }
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                Logger2.error("AudioRecorder", "AudioRecord not initialized");
                audioRecord.release();
                audioRecord = null;
                recording = false;
                return;
            }
            // The defaults give 16000 × 1 × 16 / 8 = 32000 bytes per second, and × 40 / 1000 =
            // 1280 bytes per chunk; the floor of 2 keeps the array non-empty.
            byte[] buffer = new byte[Math.max(sampleRate * channels * bitDepth / 8 * chunkMs / 1000, 2)];
            audioRecord.startRecording();
            if (callback instanceof DeviceModel) {
                ((DeviceModel) callback).onEnabledChanged();
            }
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read < 0) {
                    Logger2.error("AudioRecorder", "read error " + read);
                    break;
                }
                LogCallback cb = callback;
                if (read > 0 && cb != null) {
                    // buffer is overwritten by the next read, so each listener gets its own copy,
                    // trimmed to the bytes read.
                    cb.onAudioData(read, Arrays.copyOf(buffer, read));
                }
            }
            audioRecord.stop();
            if (callback instanceof DeviceModel) {
                ((DeviceModel) callback).onDisabled();
            }
        } catch (RuntimeException e) {
            Logger2.error("AudioRecorder", "record error " + e.getMessage());
        }
        recording = false;
    }
}
