package util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import app.speech.AudioSourceHolder;
import app.speech.AudioSourceManager;
import route.AudioScene;

/**
 * Static entry points to the shared AudioSourceManager: Bluetooth SCO on for speech sessions
 * (prepare/enable/configure), off again afterwards (restore/disable/resetRoute), the output
 * re-picked from the settings (update/switchAudioRoute) and audio focus for the home screen.
 */
public final class AudioRouteUtil {
    public static AudioFocusRequest audioFocusRequest;

    private AudioRouteUtil() {
    }

    private static AudioSourceManager manager(Context context) {
        AudioSourceManager manager = AudioSourceHolder.manager;
        if (manager.audioManager == null && context != null) {
            manager.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        return manager;
    }

    /** Before speech starts: the Bluetooth headset's SCO link carries mic and voice. */
    public static void prepare(Context context) {
        manager(context).startSco();
    }

    public static void enable(Context context) { prepare(context); }

    public static void configure(Context context) { prepare(context); }

    /** After speech ends: SCO off and the output picked again. */
    public static void restore(Context context) {
        manager(context).stopSco();
    }

    public static void disable(Context context) { restore(context); }

    public static void resetRoute(Context context) { restore(context); }

    public static void update(Context context) {
        manager(context).updateRoute();
    }

    public static void switchAudioRoute(Context context) { update(context); }

    public static void setRoute(AudioScene scene) {
        if (scene == AudioScene.ASSISTANT) {
            manager(null).startSco();
        } else {
            manager(null).updateRoute();
        }
    }

    public static void requestAudioFocus(Context context) {
        AudioManager audioManager = manager(context).audioManager;
        if (audioFocusRequest == null) {
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(attributes).build();
        }
        audioManager.requestAudioFocus(audioFocusRequest);
    }
}
