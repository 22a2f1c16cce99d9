/*
 * Routes LiveData updates into the record-summary screen, with one class serving several streams
 * chosen by the mode given at construction. Modes 0 and 1 feed the list adapter and the summary
 * text. Modes 2 and 3 turn RecordSummaryState values into placeholder text on the summary and
 * mind-map views. Mode 4 schedules a delayed mind-map update, mode 5 sets the title, and any other
 * mode treats the value as an audio file path. The value is cast per mode, so each instance must
 * observe a stream of the matching type.
 */
package app.ui.handlers2;

import androidx.lifecycle.Observer;

import com.talvelia.audio.R;
import com.selviro.ai.ui.RecordSummaryActivity;

import java.util.List;

import app.util.StringUtils;
import app.viewmodel.RecordSummaryState;
import app.databinding.RecordSummaryBinding;
import util.Logger2;
import app.core.MainThread;

public final class RecordSummaryObserver implements Observer {

    public final int mode;
    public final RecordSummaryActivity activity;

    public RecordSummaryObserver(RecordSummaryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        int mode = this.mode;
        RecordSummaryActivity activity = this.activity;
        switch (mode) {
            case 0:
                List list = (List) data;
                activity.adapter.setData(list);
                break;
            case 1:
                String summaryText = (String) data;
                // An empty summary leaves the text already on screen unchanged.
                if (!StringUtils.isEmpty(summaryText)) {
                    ((RecordSummaryBinding) activity.binding).tvSummary.setText(summaryText);
                }
                break;
            case 2:
                RecordSummaryState state = (RecordSummaryState) data;
                // A null state is ignored. Ordinals 1 and 3 show the loading or failure text only
                // while currentTab is 2, and other ordinals change nothing.
                if (state != null) {
                    switch (state.ordinal()) {
                        case 1:
                            if (activity.currentTab == 2) {
                                ((RecordSummaryBinding) activity.binding).tvSummary.setText(R.string.ysai_summary_loading_tip);
                            }
                            break;
                        case 3:
                            if (activity.currentTab == 2) {
                                ((RecordSummaryBinding) activity.binding).tvSummary.setText(R.string.ysai_summary_failed);
                            }
                            break;
                    }
                }
                break;
            case 3:
                RecordSummaryState mkState = (RecordSummaryState) data;
                if (mkState != null) {
                    switch (mkState.ordinal()) {
                        case 1:
                            if (activity.currentTab == 3) {
                                ((RecordSummaryBinding) activity.binding).tvMindMap.setText(R.string.ysai_summary_loading_tip);
                            }
                            break;
                        // Ordinal 2 clears the mind-map text whatever tab is selected; loading and
                        // failure apply only while currentTab is 3.
                        case 2:
                            ((RecordSummaryBinding) activity.binding).tvMindMap.setText("");
                            break;
                        case 3:
                            if (activity.currentTab == 3) {
                                ((RecordSummaryBinding) activity.binding).tvMindMap.setText(R.string.ysai_summary_failed);
                            }
                            break;
                    }
                }
                break;
            case 4:
                String mkText = (String) data;
                if (!StringUtils.isEmpty(mkText)) {
                    // The update is scheduled only while the activity's isPlaying flag is set. A
                    // MarkmapUpdateTask in mode 0 then hands the text to updateMindMapText one
                    // second later on the main-thread handler.
                    if (activity.isPlaying) {
                        MainThread.handler.postDelayed(new MarkmapUpdateTask(activity, mkText, 0), 1000L);
                    }
                }
                break;
            case 5:
                String title = (String) data;
                ((RecordSummaryBinding) activity.binding).tvTitle.setText(title);
                break;
            default:
                // Default mode: the value is an audio path and is logged. A non-empty path makes
                // the control bar visible (0 is View.VISIBLE) and prepares the audio player.
                String audioPath = (String) data;
                Logger2.log("RecordSummaryActivity", "audioFilePath: " + audioPath);
                if (!StringUtils.isEmpty(audioPath)) {
                    ((RecordSummaryBinding) activity.binding).llControlBar.setVisibility(0);
                    activity.audioPlayer.prepare(audioPath);
                }
                break;
        }
    }

}
