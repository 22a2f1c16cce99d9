/*
 * Routes LiveData updates into the call-transcription summary screen, with one class serving
 * several streams chosen by the mode given at construction. Modes 0 and 1 feed the content list
 * and the summary text. Modes 2 and 3 turn processing states into placeholder text on the summary
 * and mind-map views. Mode 4 schedules a delayed mind-map refresh, mode 5 sets the title, and any
 * other mode treats the value as an audio file path. The value is cast differently for each mode,
 * so each instance must observe only a stream of the matching type.
 */
package app.ui.handlers2;

import androidx.lifecycle.Observer;

import com.talvelia.audio.R;
import com.selviro.ai.ui.CallTransSummaryActivity;

import java.util.List;

import app.util.StringUtils;
import app.viewmodel.ProcessState;
import app.databinding.SummaryLayout;
import util.Logger2;
import app.core.MainThread;

public final class CallTransSummaryObserver implements Observer {

    public final int mode;
    public final CallTransSummaryActivity activity;

    public CallTransSummaryObserver(CallTransSummaryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        int mode = this.mode;
        CallTransSummaryActivity activity = this.activity;
        switch (mode) {
            case 0:
                List list = (List) data;
                activity.contentAdapter.setData(list);
                break;
            case 1:
                String summaryText = (String) data;
                // An empty summary leaves the text already on screen untouched instead of blanking
                // it.
                if (!StringUtils.isEmpty(summaryText)) {
                    ((SummaryLayout) activity.binding).tvSummary.setText(summaryText);
                }
                break;
            case 2:
                ProcessState state = (ProcessState) data;
                // A null state is ignored. Only ordinals 1 and 3 change the text, and only while
                // tab 2 is selected, so the loading and failure placeholders do not overwrite a
                // view on another tab.
                if (state != null) {
                    switch (state.ordinal()) {
                        case 1:
                            if (activity.tabIndex == 2) {
                                ((SummaryLayout) activity.binding).tvSummary.setText(R.string.ysai_summary_loading_tip);
                            }
                            break;
                        case 3:
                            if (activity.tabIndex == 2) {
                                ((SummaryLayout) activity.binding).tvSummary.setText(R.string.ysai_summary_failed);
                            }
                            break;
                    }
                }
                break;
            case 3:
                ProcessState mkState = (ProcessState) data;
                if (mkState != null) {
                    switch (mkState.ordinal()) {
                        case 1:
                            if (activity.tabIndex == 3) {
                                ((SummaryLayout) activity.binding).tvMindMap.setText(R.string.ysai_summary_loading_tip);
                            }
                            break;
                        // Ordinal 2 clears the mind-map text whatever tab is selected, unlike the
                        // loading and failure cases.
                        case 2:
                            ((SummaryLayout) activity.binding).tvMindMap.setText("");
                            break;
                        case 3:
                            if (activity.tabIndex == 3) {
                                ((SummaryLayout) activity.binding).tvMindMap.setText(R.string.ysai_summary_failed);
                            }
                            break;
                    }
                }
                break;
            case 4:
                String mkText = (String) data;
                if (!StringUtils.isEmpty(mkText)) {
                    // Nothing is scheduled until the activity reports isLoaded. Once it does, the
                    // text goes one second later to a SummaryUpdateRunnable in mode 1 on the
                    // main-thread handler.
                    if (activity.isLoaded) {
                        MainThread.handler.postDelayed(new SummaryUpdateRunnable(activity, mkText, 1), 1000L);
                    }
                }
                break;
            case 5:
                String title = (String) data;
                ((SummaryLayout) activity.binding).tvTitle.setText(title);
                break;
            default:
                // Default mode: the value is an audio path and is logged. A non-empty path makes
                // the control bar visible (0 is View.VISIBLE) and prepares the audio player with
                // that path.
                String audioPath = (String) data;
                Logger2.log("CallTransSummaryActivity", "audioFilePath: " + audioPath);
                if (!StringUtils.isEmpty(audioPath)) {
                    ((SummaryLayout) activity.binding).llControlBar.setVisibility(0);
                    activity.audioPlayer.prepare(audioPath);
                }
                break;
        }
    }

}
