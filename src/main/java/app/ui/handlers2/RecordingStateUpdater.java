/*
 * Switches the simultaneous-interpretation screen between a recording look and an idle look, as a
 * Runnable that sets view properties directly. Mode 0 applies the recording look and any other
 * mode the idle one. The two branches set the same views to opposite values, so a view changed in
 * one branch needs the matching change in the other.
 */
package app.ui.handlers2;

import com.talvelia.audio.R;
import com.selviro.ai.ui.SimulInterpActivity;

import app.databinding.SimulInterpBinding;

public final class RecordingStateUpdater implements Runnable {
    public final int mode;
    public final SimulInterpActivity activity;

    public RecordingStateUpdater(SimulInterpActivity simulInterpActivity, int mode) {
        this.mode = mode;
        this.activity = simulInterpActivity;
    }

    /**
     * Android requires view changes like these to run on the main thread.
     */
    @Override
    public final void run() {
        int mode = this.mode;
        SimulInterpActivity simulInterpActivity = this.activity;
        // In both branches llLanguageSelect changes only its alpha and ivChange only its enabled
        // flag, while ivList gets both. An alpha of 0.35 dims a view and 1.0 restores it.
        switch (mode) {
            case 0:
                // Recording: lock the controls and show the recording state.
                int startMode = SimulInterpActivity.DEFAULT_FLAG;
                ((SimulInterpBinding) simulInterpActivity.binding).llLanguageSelect.setAlpha(0.35f);
                ((SimulInterpBinding) simulInterpActivity.binding).llLanguageIn.setEnabled(false);
                ((SimulInterpBinding) simulInterpActivity.binding).llLanguageOut.setEnabled(false);
                ((SimulInterpBinding) simulInterpActivity.binding).ivChange.setEnabled(false);
                ((SimulInterpBinding) simulInterpActivity.binding).ivList.setAlpha(0.35f);
                ((SimulInterpBinding) simulInterpActivity.binding).ivList.setEnabled(false);
                ((SimulInterpBinding) simulInterpActivity.binding).lavRecordEnd.setVisibility(0);
                ((SimulInterpBinding) simulInterpActivity.binding).tvRecordMsg.setText(R.string.ysai_click_end_record);
                ((SimulInterpBinding) simulInterpActivity.binding).statusText.setText(R.string.ysai_recording_recognition);
                break;
            // Visibility 8 is View.GONE, so the end-record view takes no layout space when idle;
            // the recording branch uses 0, View.VISIBLE.
            default:
                // Idle: unlock the controls again.
                int stopMode = SimulInterpActivity.DEFAULT_FLAG;
                ((SimulInterpBinding) simulInterpActivity.binding).llLanguageSelect.setAlpha(1.0f);
                ((SimulInterpBinding) simulInterpActivity.binding).llLanguageIn.setEnabled(true);
                ((SimulInterpBinding) simulInterpActivity.binding).llLanguageOut.setEnabled(true);
                ((SimulInterpBinding) simulInterpActivity.binding).ivChange.setEnabled(true);
                ((SimulInterpBinding) simulInterpActivity.binding).ivList.setAlpha(1.0f);
                ((SimulInterpBinding) simulInterpActivity.binding).ivList.setEnabled(true);
                ((SimulInterpBinding) simulInterpActivity.binding).lavRecordEnd.setVisibility(8);
                ((SimulInterpBinding) simulInterpActivity.binding).tvRecordMsg.setText(R.string.ysai_click_start_record);
                ((SimulInterpBinding) simulInterpActivity.binding).statusText.setText(R.string.ysai_please_start_recording);
                break;
        }
    }
}
