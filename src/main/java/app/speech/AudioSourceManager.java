/*
 * Routes playback between the loudspeaker and a Bluetooth or wired headset, according to
 * config.speakerMode and the current Bluetooth profile state. Each route change sets the
 * AudioManager mode and speakerphone flag. It also copies whether communication mode is in use
 * into the shared TTS player's audioBuffer, so TTS output matches the route. The routing and SCO
 * methods do nothing unless config.audioRouteEnabled is set, while resetAudioRoute and
 * enableVoiceCall apply regardless. The short methods at the end forward to these.
 */
package app.speech;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.core.AppContext;
import app.util2.AppUtils;
import receiver.DeviceReceiver;
import util.FocusChangeListener;
import util.Logger2;

public final class AudioSourceManager {
    /**
     * Every routing method uses it directly, so it must be set before any of them runs.
     */
    public AudioManager audioManager;
    /**
     * Last Bluetooth answer, returned unchanged when the permission check skips the query.
     */
    public boolean a2dpConnected;
    public final DeviceReceiver receiver;

    public AudioSourceManager() {
        this.receiver = new DeviceReceiver(5, this);
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();

        FocusChangeListener listener = new FocusChangeListener(1);

        // The request accepts delayed focus gain and reports changes to the listener on the main
        // looper.
        AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(attributes).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(listener, new Handler(Looper.getMainLooper())).build();
    }

    public void updateRoute() {
        AppConfig config = ConfigHolder.config;

        if (!config.audioRouteEnabled) return;

        // Any mode other than 0, 1 or 2 leaves the route unchanged. For example, mode 0 with a
        // Bluetooth headset connected goes to switchToHeadset.
        int type = config.speakerMode;

        // 0：按蓝牙连接自动选择，2：耳机，1：扬声器
        if (type == 0) {
            if (isA2dpConnected()) {
                switchToHeadset();
            } else {
                switchToSpeaker();
            }
        } else if (type == 2) {
            switchToHeadset();
        } else if (type == 1) {
            switchToSpeaker();
        }
    }

    public void switchToHeadset() {
        if (!ConfigHolder.config.audioRouteEnabled) return;
        Logger2.d("AudioSourceManager", "changeToHeadset");
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
        TtsManagerHolder.instance.audioBuffer.communicationMode = false;
    }

    public void resetAudioRoute() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
        TtsManagerHolder.instance.audioBuffer.communicationMode = false;
    }

    public void switchToSpeaker() {
        if (!ConfigHolder.config.audioRouteEnabled) return;
        boolean a2dpConnected = isA2dpConnected();
        // With Bluetooth connected, the mode is MODE_IN_COMMUNICATION and communicationMode is
        // true; without it, MODE_NORMAL and false. Speakerphone is on either way.
        audioManager.setMode(a2dpConnected ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        TtsManagerHolder.instance.audioBuffer.communicationMode = a2dpConnected;
    }

    /**
     * Forces communication mode with speakerphone on, ignoring audioRouteEnabled and the Bluetooth
     * state.
     */
    public void enableVoiceCall() {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
        TtsManagerHolder.instance.audioBuffer.communicationMode = true;
    }

    /**
     * 判断蓝牙耳机是否已连接
     */
    public boolean isA2dpConnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        // Up to API 30 no runtime permission is checked. From API 31 the query needs
        // BLUETOOTH_CONNECT, and without it the cached a2dpConnected (false until first set) is
        // returned.
        if (android.os.Build.VERSION.SDK_INT <= 30 || AppUtils.checkSelfPermission(AppContext.context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
            // Either an A2DP or a HEADSET profile connection counts as connected.
            a2dpConnected = BluetoothProfile.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothProfile.A2DP) || BluetoothProfile.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        }

        Logger2.d("AudioSourceManager", "isA2DPConnected  = " + a2dpConnected);
        return a2dpConnected;
    }

    public void startSco() {
        // SCO starts only when routing is enabled and a Bluetooth device is connected.
        if (!ConfigHolder.config.audioRouteEnabled || !isA2dpConnected()) return;
        Logger2.i("AudioSourceManager", "startSco");
        audioManager.startBluetoothSco();
    }

    public void stopSco() {
        if (!ConfigHolder.config.audioRouteEnabled || !isA2dpConnected()) return;
        Logger2.i("AudioSourceManager", "stopSco");
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        // After SCO stops, the configured route is applied again.
        updateRoute();
    }
    // Names the screens call for the same routes.
    public void useBluetooth() { switchToHeadset(); }
    public void useBluetoothOutput() { switchToHeadset(); }
    public void routeToBluetooth() { switchToHeadset(); }
    public void useSpeaker() { switchToSpeaker(); }
    public void useSpeakerOutput() { switchToSpeaker(); }
    public void routeToSpeaker() { switchToSpeaker(); }
    public void play() { switchToSpeaker(); }
    public void checkOutput() { updateRoute(); }
    public void refresh() { updateRoute(); }
    public void resume() { updateRoute(); }
    public void resetTargetType() { resetAudioRoute(); }
    public void start() { startSco(); }
    public void prepareRecording() { startSco(); }
    public void stop() { stopSco(); }
    public void stopAsr() { stopSco(); }
    public void stopRecord() { stopSco(); }
}
