/*
 * A Runnable that carries one of two unrelated jobs, chosen by mode and stored in generic Object
 * fields. Modes 0 and 1 store an EQ curve in the database; mode 2, or any other value, requests
 * permissions for a camera state. The second constructor takes its mode from the caller, as
 * EqModel.applyBands does with mode 1, while the first always sets mode 2. run casts the fields
 * back according to mode, so pairing the wrong constructor with a mode throws ClassCastException.
 */
package app.device2;

import android.app.Activity;

import androidx.appcompat.widget.v3_2;

import app.camera.CameraState;
import app.config.ConfigProvider;
import app.relay.RequestCallback;
import app.permission.PermissionHelper;

import com.talvelia.audio.database.AppDatabase;
import com.talvelia.audio.database.entity.EqInfoEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

public final class SppSession implements Runnable {
    public final int index;
    /**
     * The meaning of owner, arg, values and gains depends on mode, as the casts in run show.
     */
    public final Object owner;
    public final Object arg;
    public final Object values;
    public final Object gains;
    public final int mode;

    public SppSession(CameraState cameraState, Activity activity, ArrayList permissions, ArrayList selection, int selectedButtonIndex) {
        this.mode = 2;
        this.owner = cameraState;
        this.arg = activity;
        this.values = permissions;
        this.gains = selection;
        this.index = selectedButtonIndex;
    }

    public SppSession(EffectController controller, String mac, int index, int[] frequencies, float[] gains, int mode) {
        this.mode = mode;
        this.owner = controller;
        this.arg = mac;
        this.index = index;
        this.values = frequencies;
        this.gains = gains;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                v3_2 store = (v3_2) this.owner;
                String mac = (String) this.arg;
                int[] frequencies = (int[]) this.values;
                float[] gainValues = (float[]) this.gains;
                // The address goes in title, and the index goes in both index and description, so
                // index 7 is stored with description "7".
                EqInfoEntity entity = new EqInfoEntity();
                entity.title = mac;
                int presetIndex = this.index;
                entity.index = presetIndex;
                entity.description = String.valueOf(presetIndex);
                entity.frequencies = Arrays.stream(frequencies).boxed().collect(Collectors.toList());
                ArrayList gainList = new ArrayList();
                for (float gain : gainValues) {
                    gainList.add(Float.valueOf(gain));
                }
                entity.gains = gainList;
                ((AppDatabase) store.d).getEqInfoDao().insertEqInfo(entity);
                return;
            }
            case 1: {
                EqModel eqModel = (EqModel) this.owner;
                String mac = (String) this.arg;
                int[] frequencies = (int[]) this.values;
                float[] gainValues = (float[]) this.gains;
                // This task is queued on the same worker behind the database build that the
                // EqModel constructor posted, so that build has already run; a null database skips
                // the insert without notice.
                AppDatabase appDatabase = (AppDatabase) eqModel.database;
                if (appDatabase != null) {
                    EqInfoEntity entity = new EqInfoEntity();
                    entity.title = mac;
                    int presetIndex = this.index;
                    entity.index = presetIndex;
                    entity.description = String.valueOf(presetIndex);
                    entity.frequencies = Arrays.stream(frequencies).boxed().collect(Collectors.toList());
                    ArrayList gainList = new ArrayList();
                    for (float gain : gainValues) {
                        gainList.add(Float.valueOf(gain));
                    }
                    entity.gains = gainList;
                    appDatabase.getEqInfoDao().insertEqInfo(entity);
                    return;
                }
                return;
            }
            default: {
                CameraState cameraState = (CameraState) this.owner;
                Activity activity = (Activity) this.arg;
                ArrayList permissions = (ArrayList) this.values;
                ArrayList selection = (ArrayList) this.gains;
                // Hands the activity, the permission list and a callback to PermissionHelper; the
                // callback holds the camera state, selection, button index and permissions.
                PermissionHelper.request(activity, permissions, new ConfigProvider(21), new RequestCallback(cameraState, selection, this.index, permissions));
                return;
            }
        }
    }
}
