package app.audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays the speech-translation engine's spoken output (16 kHz mono 16-bit PCM) on the recording's
 * audio session (sessionId), so the platform's echo handling can tell it from the microphone.
 * active plays it as voice communication. begin starts a track, write queues audio in pieces of
 * up to chunkSize bytes, stop halts it and end releases it.
 */
public final class AudioSessionHelper {
    public volatile boolean active;
    public int sessionId;
    public final int chunkSize = Math.max(AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), 2048);
    private AudioTrack track;

    public synchronized void begin() {
        end();
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(active ? AudioAttributes.USAGE_VOICE_COMMUNICATION : AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
        AudioFormat format = new AudioFormat.Builder().setSampleRate(16000).setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT).build();
        track = new AudioTrack(attributes, format, chunkSize, AudioTrack.MODE_STREAM,
                sessionId != 0 ? sessionId : AudioManager.AUDIO_SESSION_ID_GENERATE);
        track.play();
    }

    public void write(int offset, int length, byte[] data) {
        AudioTrack current = track;
        if (current != null) {
            current.write(data, offset, length);
        }
    }

    public synchronized void stop() {
        if (track != null) {
            try {
                track.pause();
                track.flush();
            } catch (IllegalStateException ignored) {
                // not playing
            }
        }
    }

    public synchronized void end() {
        if (track != null) {
            stop();
            track.release();
            track = null;
        }
    }
}
