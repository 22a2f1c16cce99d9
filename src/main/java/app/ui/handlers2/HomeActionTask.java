package app.ui.handlers2;

import android.content.Intent;

import app.speech.DatabaseProvider;

import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.talvelia.audio.data.DeviceInfo;

/**
 * Work of the AI home screen. Kind 0 shows the earphone in use; 1-9 open a feature once the home
 * screen's checks have passed (1 text translation, 2 conversation, 3 voice translation, 4
 * simultaneous interpretation, 5 chat, 6 drawing, 7 free talk, 8 recordings, 9 call translation);
 * 11 opens the voice assistant.
 */
public final class HomeActionTask implements Runnable {
    static final Class<?>[] SCREENS = {null, MachineTranslationActivity.class, ConvTranslationActivity.class,
            VoiceTranslationActivity.class, SimulInterpActivity.class, AIChatActivity.class, AIDrawActivity.class,
            FreeTalkActivity.class, RecordListActivity.class, CallTranslationActivity.class};

    public final AIHomeActivity activity;
    public final int kind;

    public HomeActionTask(AIHomeActivity activity, int kind) {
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
            activity.showVoiceDialog(true);
            return;
        }
        activity.startActivity(new Intent(activity, SCREENS[kind]));
    }
}
