/*
 * Controls simultaneous interpretation on the activity by mode: mode 0 starts or stops
 * translating, mode 1 stops if needed and saves the record, and any other mode toggles automatic
 * speech output. recordStartTime is shared among them: mode 0 sets it only when it is 0, both stop
 * paths log elapsed seconds from it, and mode 1 resets it to 0 so the next start stamps a new
 * time. Analytics events are sent only when the networkMonitor holder's b flag is true.
 */
package app.ui.handlers2;

import android.content.Context;

import com.bumptech.glide.manager.s_2;
import com.talvelia.audio.R;
import com.selviro.ai.ui.SimulInterpActivity;
import analytics.Analytics;
import app.common.ActionTask;
import util.Logger2;
import app.databinding.SimulInterpBinding;
import app.speech.AudioSourceHolder;
import app.speech.GlideManagerHolder;
import app.speech.TtsManagerHolder;
import app.speech2.AstSpeechModel;
import app.toast.ToastUtil;
import app.viewmodel.SimulInterpViewModel;

import java.util.HashMap;

public final class SimulInterpTask extends ActionTask {
    public final int mode;
    public final SimulInterpActivity activity;

    public SimulInterpTask(SimulInterpActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // Starts false; the default branch makes it the inverse of speakerOn.
        boolean z = false;
        switch (mode) {
            case 0: {
                s_2 userInfo = GlideManagerHolder.networkMonitor;
                SimulInterpActivity activity = this.activity;
                if (activity.viewModel.repository.isEnded()) {
                    // Zero means no start time was recorded, so no duration is logged.
                    if (activity.recordStartTime != 0) {
                        // Elapsed time in seconds
                        long currentTimeMillis = (System.currentTimeMillis() - activity.recordStartTime) / 1000;
                        if (userInfo.b) {
                            HashMap hashMap = new HashMap();
                            // Integer division truncates, so 95,800 ms is logged as 95.
                            hashMap.put("duration", currentTimeMillis);
                            Analytics.logEvent((Context) userInfo.d, "simultaneous_translation_duration", hashMap);
                        }
                    }
                    // Mode 1 of RecordingStateUpdater is used when stopping and mode 0 when
                    // starting, both run on the UI thread.
                    activity.runOnUiThread(new RecordingStateUpdater(activity, 1));
                    SimulInterpActivity.stopTranslation(activity);
                } else {
                    // Any speech still playing is stopped before recording starts.
                    TtsManagerHolder.instance.stop(null);
                    activity.runOnUiThread(new RecordingStateUpdater(activity, 0));
                    // An existing start time is kept, so a restarted session keeps counting from
                    // the first start until mode 1 resets it.
                    if (activity.recordStartTime == 0) {
                        activity.recordStartTime = System.currentTimeMillis();
                    }
                    Logger2.log(activity.tag, "startASR");
                    // startSco is called before the view model is flagged as recording and the
                    // translation starts.
                    AudioSourceHolder.instance.startSco();
                    SimulInterpViewModel simulInterpViewModel = activity.viewModel;
                    String srcLang = activity.langIn;
                    String dstLang = activity.langOut;
                    simulInterpViewModel.isRecording = true;
                    // Translates from langIn to langOut, passing the view model's tag string and
                    // the true flag.
                    simulInterpViewModel.repository.translate("SimulInterpViewModel", srcLang, true, dstLang);
                    if (userInfo.b) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("count", 1);
                        Analytics.logEvent((Context) userInfo.d, "simultaneous_translation_use", hashMap);
                    }
                }
                return;
            }
            case 1: {
                SimulInterpActivity activity = this.activity;
                if (activity.recordStartTime != 0) {
                    s_2 userInfo = GlideManagerHolder.networkMonitor;
                    // Elapsed time in seconds
                    long currentTimeMillis = (System.currentTimeMillis() - activity.recordStartTime) / 1000;
                    if (userInfo.b) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("duration", currentTimeMillis);
                        Analytics.logEvent((Context) userInfo.d, "simultaneous_translation_duration", hashMap);
                    }
                }
                // Speech output is stopped whether or not a session is running.
                TtsManagerHolder.instance.stop(null);
                // Same check as mode 0: translation is stopped only if the repository reports
                // ended, and the record is saved either way.
                if (activity.viewModel.repository.isEnded()) {
                    activity.runOnUiThread(new RecordingStateUpdater(activity, 1));
                    SimulInterpActivity.stopTranslation(activity);
                }
                activity.viewModel.saveRecord();
                ToastUtil.show(activity, activity.getString(R.string.ysai_saved));
                // Reset so the next start in mode 0 records a fresh time and the same span is not
                // logged again.
                activity.recordStartTime = 0;
                return;
            }
            default:
                SimulInterpActivity activity2 = this.activity;
                // Inverts speakerOn: true becomes false and false becomes true.
                if (!activity2.speakerOn) {
                    z = true;
                }
                activity2.speakerOn = z;
                ((SimulInterpBinding) activity2.binding).ivAutoPlay.setImageResource(activity2.speakerOn ? R.drawable.ai_ic_speaker_selected : R.drawable.ai_ic_speaker_mute);
                SimulInterpViewModel simulInterpViewModel2 = activity2.viewModel;
                boolean z2 = activity2.speakerOn;
                // isPaused receives the new speakerOn value directly.
                simulInterpViewModel2.isPaused = z2;
                // Only an AstSpeechModel repository has its audio and encode flags updated; other
                // repository types are left as they are.
                AstSpeechModel repository = (simulInterpViewModel2.repository instanceof AstSpeechModel)
                        ? (AstSpeechModel) simulInterpViewModel2.repository
                        : null;
                if (repository != null) {
                    repository.audioEnabled = z2;
                    repository.encodeEnabled = z2;
                }
                if (z2) {
                    ToastUtil.show(activity2, activity2.getString(R.string.ysai_automatic_broadcast_on));
                    return;
                }
                // Turning output off also stops any speech in progress before the toast.
                TtsManagerHolder.instance.stop(null);
                ToastUtil.show(activity2, activity2.getString(R.string.ysai_automatic_broadcast_off));
        }
    }
}
