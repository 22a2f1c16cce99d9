package app.ui.handlers2;

import com.talvelia.audio.R;
import com.selviro.ai.ui.SimulInterpActivity;

import app.databinding.SimulInterpBinding;

/**
 * Switches the simultaneous interpretation screen between recording (mode 0) and idle (any other
 * mode). Each control changed in one branch must be restored in the other, or it stays locked or
 * dimmed after recording.
 */
public final class RecordingStateUpdater implements Runnable {
    public final int mode;
    public final SimulInterpActivity activity;

    public RecordingStateUpdater(SimulInterpActivity simulInterpActivity, int mode) {
        this.mode = mode;
        this.activity = simulInterpActivity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SimulInterpActivity simulInterpActivity = this.activity;
        switch (mode) {
            // setVisibility(0) is View.VISIBLE. An alpha of 0.35 dims the language panel and
            // history button while they are disabled.
            case 0:
                // Recording: lock the controls and show the recording state.
                int startMode = SimulInterpActivity.DEFAULT_MODE;
                ((SimulInterpBinding) simulInterpActivity.binding).languagePanel.setAlpha(0.35f);
                ((SimulInterpBinding) simulInterpActivity.binding).sourceLanguageButton.setEnabled(false);
                ((SimulInterpBinding) simulInterpActivity.binding).targetLanguageButton.setEnabled(false);
                ((SimulInterpBinding) simulInterpActivity.binding).swapButton.setEnabled(false);
                ((SimulInterpBinding) simulInterpActivity.binding).historyButton.setAlpha(0.35f);
                ((SimulInterpBinding) simulInterpActivity.binding).historyButton.setEnabled(false);
                ((SimulInterpBinding) simulInterpActivity.binding).recordingIndicator.setVisibility(0);
                ((SimulInterpBinding) simulInterpActivity.binding).recordHintText.setText(R.string.ysai_click_end_record);
                ((SimulInterpBinding) simulInterpActivity.binding).statusText.setText(R.string.ysai_recording_recognition);
                break;
            // setVisibility(8) is View.GONE, so the indicator takes no layout space while idle.
            // Alpha 1.0 restores full opacity.
            default:
                // Idle: unlock the controls again.
                int stopMode = SimulInterpActivity.DEFAULT_MODE;
                ((SimulInterpBinding) simulInterpActivity.binding).languagePanel.setAlpha(1.0f);
                ((SimulInterpBinding) simulInterpActivity.binding).sourceLanguageButton.setEnabled(true);
                ((SimulInterpBinding) simulInterpActivity.binding).targetLanguageButton.setEnabled(true);
                ((SimulInterpBinding) simulInterpActivity.binding).swapButton.setEnabled(true);
                ((SimulInterpBinding) simulInterpActivity.binding).historyButton.setAlpha(1.0f);
                ((SimulInterpBinding) simulInterpActivity.binding).historyButton.setEnabled(true);
                ((SimulInterpBinding) simulInterpActivity.binding).recordingIndicator.setVisibility(8);
                ((SimulInterpBinding) simulInterpActivity.binding).recordHintText.setText(R.string.ysai_click_start_record);
                ((SimulInterpBinding) simulInterpActivity.binding).statusText.setText(R.string.ysai_please_start_recording);
                break;
        }
    }
}
