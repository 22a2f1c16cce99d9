/*
 * Holds codec-related state for a session: LiveDataBridge holders, an enabled flag, three lock
 * objects, a single-thread executor and the own-side speech model. releaseCodecs() waits on each
 * lock in turn, then releases the speech model if one is set. Last, it destroys the encoder and
 * decoder through AudioTool.
 */
package app.speech2;

import com.galvozo.abaudiotool.AudioTool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.profile.ProfileInstallerAdapter;
import app.viewmodel.LiveDataBridge;

public final class AudioCodec {

    public LiveDataBridge sessionState;
    public boolean isEnabled = true;
    public final ProfileInstallerAdapter BLE_VERIFY_LOCK = new ProfileInstallerAdapter(3600000);
    public final ProfileInstallerAdapter BLE_VERIFY_SESSION_LOCK = new ProfileInstallerAdapter(28800000);
    public final ProfileInstallerAdapter QUOTA_LOCK = new ProfileInstallerAdapter(28800000);
    public final ExecutorService executor;
    public LiveDataBridge decoderState;
    public LiveDataBridge encoderState;
    /** The own side's speech while the call is translated (CallTransObserver runs it). */
    public RtasrModelImpl speech;


    public AudioCodec() {
        this.executor = Executors.newSingleThreadExecutor();
        byte[] initCmdPart = new byte[80];
        initCmdPart[0] = (byte) 188;
        initCmdPart[1] = (byte) 255;
        initCmdPart[2] = (byte) 254;
        byte[] initCmd = new byte[160];
        System.arraycopy(initCmdPart, 0, initCmd, 0, 80);
        System.arraycopy(initCmdPart, 0, initCmd, 80, 80);
    }


    public final void releaseCodecs() {
        // Each empty synchronized block returns only when no other thread holds that lock, so any
        // section guarded by it has finished before the release goes on.
        synchronized (BLE_VERIFY_LOCK) {
        }
        synchronized (BLE_VERIFY_SESSION_LOCK) {
        }
        synchronized (QUOTA_LOCK) {
        }
        // The speech model is released only when one has been set.
        if (speech != null) {
            speech.release();
        }
        AudioTool.destroyEncoder(0L);
        AudioTool.destroyDecoder(0L);
    }

}
