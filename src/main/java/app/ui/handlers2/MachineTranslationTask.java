/*
 * Runs one of two actions for the machine-translation screen, picked by mode. Mode 0 reads the
 * translated output aloud in the target language, or stops speech if some is already playing. Any
 * other mode flips the stored "mt_play_type" preference between two play types and refreshes the
 * play button.
 */
package app.ui.handlers2;

import android.content.SharedPreferences;

import com.talvelia.audio.R;
import com.selviro.ai.ui.MachineTranslationActivity;

import app.bridge.CallbackAdapter;
import app.common.ActionTask;
import app.binding.MachineTranslationBinding;
import app.toast.ToastUtil;
import config.Constants;
import app.language.LanguageRepository;
import app.speech.TtsManager;
import app.speech.TtsManagerHolder;
import app.util.StringUtils;
import app.viewmodel.PlaybackListener2;

public final class MachineTranslationTask extends ActionTask {
    public final int mode;
    public final MachineTranslationActivity activity;

    public MachineTranslationTask(MachineTranslationActivity machineTranslationActivity, int mode) {
        this.mode = mode;
        this.activity = machineTranslationActivity;
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0:
                MachineTranslationActivity machineTranslationActivity = this.activity;
                int flag = MachineTranslationActivity.DEFAULT_FLAG;
                ((MachineTranslationBinding) machineTranslationActivity.binding).etInputText.clearFocus();
                // The input field has already lost focus by this point, so it is cleared even when
                // a check below stops the method.
                String string = ((MachineTranslationBinding) this.activity.binding).tvOutput.getText().toString();
                if (StringUtils.isBlank(string)) {
                    ToastUtil.show(this.activity, this.activity.getString(R.string.ysai_please_translate_first));
                    return;
                }
                // A blank language name for targetLanguage is treated as having no speech support
                // and is reported with a toast.
                if (StringUtils.isBlank(LanguageRepository.getLanguageName(this.activity.targetLanguage))) {
                    ToastUtil.show(this.activity, this.activity.getString(R.string.ysai_not_tts_tip));
                    return;
                }
                TtsManager ttsManager = TtsManagerHolder.instance;
                // A tap during playback only stops it through postRunnable(null) and does not
                // start the new text.
                if (ttsManager.playing) {
                    ttsManager.postRunnable(null);
                    return;
                }
                // A PlaybackListener2 with code 3 and this task is added before speakIfIdle is
                // called.
                ttsManager.addListener(new PlaybackListener2(3, this));
                MachineTranslationActivity machineTranslationActivity2 = this.activity;
                ttsManager.speakIfIdle(machineTranslationActivity2.TAG, string, machineTranslationActivity2.targetLanguage);
                return;
            default:
                CallbackAdapter instance = CallbackAdapter.getInstance();
                // When nothing is stored the default is read back, so the first tap writes
                // ALT_PLAY_TYPE. Any stored value other than the default, ALT or not, is reset to
                // the default. putInt2 takes the value first and the key second.
                int defaultType = Constants.DEFAULT_PLAY_TYPE;
                // Toggle between the two play types.
                if (((SharedPreferences) instance.primary).getInt("mt_play_type", defaultType) == defaultType) {
                    CallbackAdapter.getInstance().putInt2(Constants.ALT_PLAY_TYPE, "mt_play_type");
                } else {
                    CallbackAdapter.getInstance().putInt2(defaultType, "mt_play_type");
                }
                MachineTranslationActivity machineTranslationActivity3 = this.activity;
                int flag2 = MachineTranslationActivity.DEFAULT_FLAG;
                // Called after the preference is written.
                machineTranslationActivity3.updatePlayButton();
                return;
        }
    }
}
