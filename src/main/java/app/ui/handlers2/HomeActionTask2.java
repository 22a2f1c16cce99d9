package app.ui.handlers2;

import android.content.Intent;

import app.speech.DatabaseProvider;

import com.selviro.ai.ui.AIHomeRecordCardActivity;
import com.selviro.ai.ui.CardRecordListActivity;
import com.talvelia.audio.data.DeviceInfo;

/**
 * Work of the record-card home screen: 0 shows the earphone in use, 1-7 and 9 open the features
 * as HomeActionTask does, 8 the card recordings, 11 the voice assistant.
 */
public final class HomeActionTask2 implements Runnable {
    public final AIHomeRecordCardActivity activity;
    public final int kind;

    public HomeActionTask2(AIHomeRecordCardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            Object device = DatabaseProvider.database.payload;
            if (device instanceof DeviceInfo) {
                activity.binding.tvDeviceName.setText(((DeviceInfo) device).getDeviceName());
            }
            return;
        }
        if (kind == 11) {
            activity.showRecordDialog(true);
            return;
        }
        Class<?> screen = kind == 8 ? CardRecordListActivity.class : HomeActionTask.SCREENS[kind];
        activity.startActivity(new Intent(activity, screen));
    }
}
