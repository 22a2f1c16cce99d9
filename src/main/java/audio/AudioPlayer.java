package audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

/**
 * Streams 16 kHz mono 16-bit PCM (the TTS output) through an AudioTrack. In communicationMode the
 * track plays as voice communication, so it follows the phone-call route (speaker or SCO).
 */
public final class AudioPlayer {
    public final int minBufferSize = Math.max(AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), 2048);
    public volatile boolean communicationMode;
    public AudioTrack audioTrack;

    public synchronized void start() {
        if (audioTrack != null) {
            return;
        }
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(communicationMode ? AudioAttributes.USAGE_VOICE_COMMUNICATION : AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
        AudioFormat format = new AudioFormat.Builder().setSampleRate(16000).setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT).build();
        audioTrack = new AudioTrack(attributes, format, minBufferSize, AudioTrack.MODE_STREAM, 0);
        audioTrack.play();
    }

    /** Writes length bytes of data from offset; blocks while the track's buffer is full. */
    public void write(int offset, int length, byte[] data) {
        AudioTrack track = audioTrack;
        if (track != null) {
            track.write(data, offset, length);
        }
    }

    public synchronized void stop() {
        if (audioTrack == null) {
            return;
        }
        try {
            audioTrack.stop();
        } catch (IllegalStateException ignored) {
            // never started
        }
        audioTrack.release();
        audioTrack = null;
    }
}
