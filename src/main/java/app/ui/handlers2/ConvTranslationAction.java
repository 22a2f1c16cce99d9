/*
 * Runs the actions of the conversation-translation screen, picked by type. Types 0 and 1 are the
 * talk buttons for the two speakers, and any other value flips the stored playback type. Each talk
 * button toggles a session held in the activity's role field. When no one is talking, it stops
 * TTS, sets its role, sets the source and target languages for that speaker and starts ASR.
 * Pressing the same button again stops the audio source and the repository and clears the role. A
 * press while the other speaker holds the role does nothing. Usage analytics are sent only when
 * flag b of the shared s_2 instance is set.
 */
package app.ui.handlers2;

import android.content.Context;
import android.content.SharedPreferences;

import app.bridge.CallbackAdapter;
import app.speech.GlideManagerHolder;
import app.speech.AudioSourceHolder;
import app.speech.TtsManagerHolder;
import com.bumptech.glide.manager.s_2;
import com.selviro.ai.constant.Role;
import com.selviro.ai.ui.ConvTranslationActivity;
import app.common.ActionTask;
import util.Logger2;
import config.Constants;
import analytics.Analytics;

import java.util.HashMap;

public final class ConvTranslationAction extends ActionTask {
    public final ConvTranslationActivity activity;

    public final int type;

    public ConvTranslationAction(ConvTranslationActivity activity, int type) {
        super();
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        int i = this.type;
        ConvTranslationActivity convTranslationActivity = this.activity;
        switch (i) {
            case 0:
                s_2 userInfoState = GlideManagerHolder.networkMonitor;
                Role role = convTranslationActivity.role;
                // A null role means no session is active, and only then may this speaker start
                // one.
                if (role == null) {
                    TtsManagerHolder.instance.stop(null);
                    convTranslationActivity.runOnUiThread(new ConvTranslationUiTask(convTranslationActivity, 2));

                    // Speaker A listens in langIn and targets langOut, while case 1 gives speaker
                    // B the reverse pair.
                    convTranslationActivity.role = Role.A;
                    String lang1 = convTranslationActivity.langIn;
                    String lang2 = convTranslationActivity.langOut;
                    convTranslationActivity.srcLang = lang1;
                    convTranslationActivity.dstLang = lang2;
                    convTranslationActivity.startAsr();
                    if (userInfoState.b){
                        HashMap<String, Object> analyticsData = new HashMap();
                        analyticsData.put("count",1);
                        Analytics.track((Context) userInfoState.d, "chat_translation_use", analyticsData);
                    }
                    // The start time is stored after ASR starts, and is read when this speaker
                    // stops to compute the reported duration.
                    convTranslationActivity.timestamp = System.currentTimeMillis();
                } else if (role != Role.B) {
                    if (role == Role.A) {
                        convTranslationActivity.runOnUiThread(new ConvTranslationUiTask(convTranslationActivity, 3));
                        // Clearing role before stopping returns the screen to idle, so either
                        // button can start the next session.
                        convTranslationActivity.role = null;
                        String tag = convTranslationActivity.tag;
                        Logger2.info(tag, "stopASR");
                        AudioSourceHolder.INSTANCE.stop();
                        convTranslationActivity.viewModel.repository.stop();
                        long duration = System.currentTimeMillis() - convTranslationActivity.timestamp;
                        if (userInfoState.b){
                            HashMap<String, Object> analyticsData = new HashMap();
                            // Integer division drops the remainder, so a 2500 ms session is
                            // reported as a duration of 2.
                            analyticsData.put("duration", duration / 1000);
                            Analytics.track((Context) userInfoState.d, "chat_translation_duration", analyticsData);
                        }
                    }
                }
                return;
            case 1:
                s_2 userInfoState2 = GlideManagerHolder.networkMonitor;
                Role role2 = convTranslationActivity.role;
                // Mirrors case 0 with the roles and languages swapped: this branch starts as B and
                // stops only when B holds the role.
                if (role2 == null) {
                    TtsManagerHolder.instance.stop(null);
                    convTranslationActivity.runOnUiThread(new ConvTranslationUiTask(convTranslationActivity, 1));

                    convTranslationActivity.role = Role.B;
                    String lang11 = convTranslationActivity.langOut;
                    String lang22 = convTranslationActivity.langIn;
                    convTranslationActivity.srcLang = lang11;
                    convTranslationActivity.dstLang = lang22;
                    convTranslationActivity.startAsr();
                    if (userInfoState2.b){
                        HashMap<String, Object> analyticsData = new HashMap();
                        analyticsData.put("count",1);
                        Analytics.track((Context) userInfoState2.d, "chat_translation_use", analyticsData);
                    }
                    convTranslationActivity.timestamp = System.currentTimeMillis();
                } else if (role2 != Role.A) {
                    if (role2 == Role.B) {
                        convTranslationActivity.runOnUiThread(new ConvTranslationUiTask(convTranslationActivity, 4));
                        convTranslationActivity.role = null;
                        String tag2 = convTranslationActivity.tag;
                        Logger2.info(tag2, "stopASR");
                        AudioSourceHolder.INSTANCE.stop();
                        convTranslationActivity.viewModel.repository.stop();
                        long duration2 = System.currentTimeMillis() - convTranslationActivity.timestamp;
                        if (userInfoState2.b){
                            HashMap<String, Object> analyticsData = new HashMap();
                            analyticsData.put("duration", duration2 / 1000);
                            Analytics.track((Context) userInfoState2.d, "chat_translation_duration", analyticsData);
                        }
                    }
                }
                return;
            default:
                // Toggle the stored play type between its two values
                CallbackAdapter adapter = CallbackAdapter.getInstance();
                int playTypeDefault = Constants.PLAY_TYPE_DEFAULT;
                SharedPreferences sharedPreferences = (SharedPreferences) adapter.primary;
                // If the stored value equals PLAY_TYPE_DEFAULT, which is also what a missing key
                // reads as, PLAY_TYPE_ALT is written. Any other stored value is reset to the
                // default. The value is read through adapter.primary as SharedPreferences and
                // written back with putInt2 under the same key.
                CallbackAdapter.getInstance().putInt2(sharedPreferences.getInt("ct_play_type", playTypeDefault) == playTypeDefault ? Constants.PLAY_TYPE_ALT : playTypeDefault, "ct_play_type");
                int i2 = ConvTranslationActivity.DEFAULT_STATE;
                // The play button is refreshed after the write, so it reflects the new type.
                convTranslationActivity.updatePlayButton();
                return;
        }
    }
}
