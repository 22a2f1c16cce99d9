/*
 * Reacts to FreeTalkActivity's observed data, with mode picking the kind of value that arrives.
 * Mode 0 takes the conversation list, mode 1 a numeric voice level, and mode 2 whether talking is
 * active. Any other mode takes an ErrorMsg and shows it as a toast. The talking branch locks or
 * unlocks the screen's controls and keeps lastTalkTime as the start of a talk. It also reports use
 * and duration to Analytics when a networkMonitor flag allows.
 */
package app.ui.handlers2;

import android.content.Context;
import android.view.View;

import analytics.Analytics;
import app.core.MainThread;
import app.speech.GlideManagerHolder;
import app.toast.ToastUtil;
import androidx.lifecycle.Observer;

import com.talvelia.audio.R;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.FreeTalkActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FreeTalkObserver implements Observer<Object> 
{

    public final int mode;
    public final FreeTalkActivity activity;
    public FreeTalkObserver(FreeTalkActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode){
            case 0:
                List token = (List) value;
                FreeTalkActivity onContent = activity;

                onContent.adapter.submitList(token);

                // The asrListener runnable runs 100 ms after the list is submitted, through the
                // shared main-thread handler.
                MainThread.handler.postDelayed(onContent.asrListener, 100L);
                break;

            case 1:
                double token1 =(Double)value;
                FreeTalkActivity onSpectrum =activity;
                // Four images by threshold: 45 gives level 0, 55 gives level 1, 65 gives level 2,
                // and 70 or more gives level 3.
                if (token1 < 50) {
                    onSpectrum.binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
                } else if (token1 < 60) {
                    onSpectrum.binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_1);
                } else if (token1 < 70) {
                    onSpectrum.binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_2);
                } else {
                    onSpectrum.binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_3);
                }
                break;

            case 2:
                Boolean token2 =(Boolean)value;
                FreeTalkActivity activity1 = activity;
                // Each change, on or off, first dismisses the voice recorder dialog on the UI
                // thread through FreeTalkTask mode 1.
                activity1.runOnUiThread(new FreeTalkTask(activity1,1));

                if (token2) {
                    activity1.binding.lavFreeTalk.setVisibility(View.VISIBLE);
                    activity1.binding.ivFreeTalk.setImageResource(R.drawable.ai_ic_talk_pressed);
                    // While talking, language selection, switching, back and clear are disabled,
                    // and the language row and clear button are dimmed to 35% alpha.
                    activity1.binding.llLanguageSelect.setAlpha(0.35f);
                    activity1.binding.ivChange.setEnabled(false);
                    activity1.binding.llLanguageSelect.setEnabled(false);
                    activity1.binding.ivBack.setEnabled(false);
                    activity1.binding.ivClear.setAlpha(0.35f);
                    activity1.binding.ivClear.setEnabled(false);
                    // Use is reported only when the networkMonitor flag checked here is true.
                    if (GlideManagerHolder.networkMonitor.b) {
                        Map<String, Object> analytics = new HashMap<>();
                        analytics.put("count", 1);
                        Analytics.track((Context) GlideManagerHolder.networkMonitor.d, "free_chat_use", analytics);
                    }
                    // Start time for the duration reported when talking stops.
                    activity1.lastTalkTime = System.currentTimeMillis();
                } else {
                    activity1.binding.lavFreeTalk.setVisibility(View.GONE);
                    activity1.binding.ivFreeTalk.setImageResource(R.drawable.ai_ic_talk_normal);
                    activity1.binding.llLanguageSelect.setAlpha(1f);
                    activity1.binding.ivChange.setEnabled(true);
                    activity1.binding.llLanguageSelect.setEnabled(true);
                    activity1.binding.ivBack.setEnabled(true);
                    activity1.binding.ivClear.setAlpha(1f);
                    activity1.binding.ivClear.setEnabled(true);
                    // Zero means no start was recorded, so no duration is sent. Otherwise integer
                    // division truncates, so 7,900 ms gives 7 seconds.
                    if (activity1.lastTalkTime != 0) {
                        long durationSec = (System.currentTimeMillis()-activity1.lastTalkTime)/1000L;
                        if (GlideManagerHolder.networkMonitor.b) {
                            Map<String, Object> analytics = new HashMap<>();
                            analytics.put("duration", durationSec);
                            Analytics.track((Context) GlideManagerHolder.networkMonitor.d, "free_chat_duration", analytics);
                        }
                    }
                }
                break;


            default:
                ErrorMsg errorMsg = (ErrorMsg) value;
                FreeTalkActivity onError = activity;
                ToastUtil.show(onError, errorMsg.toString());
        }
    }
}
