/*
 * onChanged interprets its value according to the constructor's type: the recording flag (0), the
 * paused flag (1), the elapsed time (2), a chunk of PCM samples (3), or a RecordState (any other
 * value). The sample branch keeps a 32-slot level history inside the visualizer, shifting it left
 * and appending one level per chunk, while the flag branches clear the history or change the
 * paused field and start or stop drawing. That paused field is shared state: while it is true,
 * incoming samples are ignored. onRecordSaved turns a saved record id into the summary screen, or
 * shows a toast when the id is -1.
 */
package app.ui.handlers2;

import android.content.Intent;

import androidx.lifecycle.Observer;

import databinding.AiActivityCardRecordBinding;
import app.speech2.PlaybackController;
import app.util.AppUtils;
import app.viewmodel.RecordState;
import app.viewmodel.RecordingViewModel;
import app.voiceassistant.LanguageSelectListener;
import app.toast.ToastUtil;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.CardRecordActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.ai.ui.customview.PcmVisualizerView;

public final class CardRecordListener implements Observer, LanguageSelectListener {
    /**
     * One instance observes one kind of value, so the cast in the matching branch must agree with
     * what that live data emits.
     */
    public final int type;
    public final CardRecordActivity activity;

    public CardRecordListener(CardRecordActivity cardRecordActivity, int i) {
        this.type = i;
        this.activity = cardRecordActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                Boolean bool = (Boolean) obj;
                int i = CardRecordActivity.DEFAULT_FLAG;
                // Starting a recording zeroes all 32 levels and unpauses before drawing. Stopping
                // also unpauses, so samples are accepted again on the next start.
                if (bool.booleanValue()) {
                    PcmVisualizerView visualizer = ((AiActivityCardRecordBinding) this.activity.binding).pcmVisualizer;
                    for (int j = 0; j < 32; j++) {
                        visualizer.levels[j] = 0.0f;
                    }
                    visualizer.paused = false;
                    visualizer.start();
                    return;
                }
                PcmVisualizerView visualizer = ((AiActivityCardRecordBinding) this.activity.binding).pcmVisualizer;
                visualizer.paused = false;
                visualizer.stop();
                return;
            }
            case 1: {
                Boolean bool2 = (Boolean) obj;
                int i2 = CardRecordActivity.DEFAULT_FLAG;
                // Pausing sets paused so that case 3 drops samples. Resuming restarts drawing only
                // when the view model reports isAvailable; otherwise the visualizer stays stopped
                // with paused already false.
                if (bool2.booleanValue()) {
                    PcmVisualizerView visualizer = ((AiActivityCardRecordBinding) this.activity.binding).pcmVisualizer;
                    visualizer.paused = true;
                    visualizer.stop();
                    return;
                } else if (this.activity.viewModel.isAvailable()) {
                    PcmVisualizerView visualizer = ((AiActivityCardRecordBinding) this.activity.binding).pcmVisualizer;
                    visualizer.paused = false;
                    visualizer.start();
                    return;
                } else {
                    return;
                }
            }
            case 2: {
                Long l = (Long) obj;
                int i3 = CardRecordActivity.DEFAULT_FLAG;
                // A null time leaves the label unchanged.
                if (l != null) {
                    ((AiActivityCardRecordBinding) this.activity.binding).tvTime.setText(AppUtils.formatShortDuration(l.longValue()));
                }
                return;
            }
            case 3: {
                short[] samples = (short[]) obj;
                int i4 = CardRecordActivity.DEFAULT_FLAG;
                if (samples != null && samples.length > 0) {
                    PcmVisualizerView visualizer = ((AiActivityCardRecordBinding) this.activity.binding).pcmVisualizer;
                    int length = samples.length;
                    float[] levels = visualizer.levels;
                    if (length > 0 && !visualizer.paused) {
                        // The sum is kept in a long because a full-scale square is about 1.07e9,
                        // and two of them already exceed the int range.
                        long sumOfSquares = 0L;
                        for (int j = 0; j < length; j++) {
                            long sample = samples[j];
                            sumOfSquares += sample * sample;
                        }
                        // RMS of the chunk, doubled, clamped to 1, curved and floored at 0.05
                        float level = Math.max((float) Math.pow(Math.min(1.0F,
                                (float) Math.sqrt((double) sumOfSquares / length) / 32768.0F * 2.0F), 0.8), 0.05F);
                        // Example: samples that are all 8192 give RMS 8192, then 8192/32768×2 =
                        // 0.5, and 0.5^0.8 ≈ 0.574. Silence gives 0, which is lifted to the 0.05
                        // floor. The oldest level at index 0 is then dropped and the new one is
                        // stored at index 31.
                        System.arraycopy(levels, 1, levels, 0, 31);
                        levels[31] = level;
                        visualizer.start();
                    }
                    return;
                } else if (samples == null && this.activity.viewModel.isRecording()) {
                    PcmVisualizerView visualizer = ((AiActivityCardRecordBinding) this.activity.binding).pcmVisualizer;
                    if (!visualizer.paused) {
                        for (int j = 0; j < 32; j++) {
                            visualizer.levels[j] = 0.05F;
                        }
                        visualizer.start();
                    }
                    return;
                } else {
                    return;
                }
            }
            default: {
                RecordState recordState = (RecordState) obj;
                int i5 = CardRecordActivity.DEFAULT_FLAG;
                if (recordState == null) {
                    return;
                }
                // Branching is by ordinal, so reordering the RecordState constants changes which
                // case each state hits. Ordinals 0 and 2 show the play icon and hide lavRecordEnd,
                // with 0 also resetting the time to 00:00. Ordinal 1 does the reverse, 3
                // transcribes with empty text, and 4 opens the list dialog.
                switch (recordState.ordinal()) {
                    case 0:
                        ((AiActivityCardRecordBinding) this.activity.binding).ivPlay.setVisibility(0);
                        ((AiActivityCardRecordBinding) this.activity.binding).lavRecordEnd.setVisibility(4);
                        ((AiActivityCardRecordBinding) this.activity.binding).tvTime.setText("00:00");
                        return;
                    case 1:
                        ((AiActivityCardRecordBinding) this.activity.binding).ivPlay.setVisibility(4);
                        ((AiActivityCardRecordBinding) this.activity.binding).lavRecordEnd.setVisibility(0);
                        return;
                    case 2:
                        ((AiActivityCardRecordBinding) this.activity.binding).ivPlay.setVisibility(0);
                        ((AiActivityCardRecordBinding) this.activity.binding).lavRecordEnd.setVisibility(4);
                        return;
                    case 3:
                        this.activity.transcribeRecording("");
                        return;
                    case 4:
                        this.activity.showListDialog();
                        return;
                    default:
                        return;
                }
            }
        }
    }

    public void onRecordSaved(Long l) {
        int i = CardRecordActivity.DEFAULT_FLAG;
        // -1 marks a failed save and only shows a toast. Any other id is passed as the "id" extra,
        // and the recorder screen finishes, so going back does not return to it.
        if (l == -1) {
            ToastUtil.showToast(this.activity, "保存录音失败");
            return;
        }
        CardRecordActivity cardRecordActivity = this.activity;
        int i1 = CardRecordSummaryActivity.DEFAULT_VALUE;
        Intent intent = new Intent(cardRecordActivity, CardRecordSummaryActivity.class);
        intent.putExtra("id", l.longValue());
        cardRecordActivity.startActivity(intent);
        cardRecordActivity.finish();
    }

    /** CardRecordActivity's name for onRecordSaved (-1 when nothing was recorded). */
    public void openSummary(Long id) {
        onRecordSaved(id);
    }

    @Override // app.voiceassistant.LanguageSelectListener
    public void onSelect(LanguageListItem languageListItem) {
        RecordingViewModel recordingViewModel = this.activity.viewModel;
        languageListItem.getLang();
        PlaybackController engine = recordingViewModel.recorder;
    }
}
