/*
 * Drives the recording screen's recognizer from two buttons and passes the chosen name on. The
 * control button reads the recognizer's ended and ready flags to choose between pausing, starting
 * and resuming, then shows the recording state. Save resets the recognizer first, so nothing is
 * recognised while the name dialog is open.
 */
package app.ui.handlers2;

import android.view.View;

import app.voiceassistant.EditCallback;

import com.selviro.ai.ui.RecordActivity;
import com.talvelia.audio.R;

/**
 * Recording screen buttons. Kind 0 is the control button: it starts recognition in the screen's
 * language, pauses a running one and resumes a paused one. Kind 1 is save: recognition pauses and
 * the name dialog opens; the name entered goes to the screen's save
 * (app.callback.CallbackAdapter.onEditDone).
 */
public final class RecordActionTask implements View.OnClickListener, EditCallback {
    public final RecordActivity activity;
    public final int kind;

    public RecordActionTask(RecordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (activity.recordViewModel == null) {
            return;
        }
        if (kind == 0) {
            app.viewmodel.CardRecordViewModel viewModel = activity.recordViewModel;
            // This test must come before the plain isEnded test below; otherwise an
            // ended-but-not-ready recognizer would be started instead of reset to the paused look.
            if (viewModel.recognizer.isEnded() && !viewModel.recognizer.isReady()) {
                viewModel.recognizer.reset();
                RecordActivity.showPausedState(activity);
                return;
            }
            if (viewModel.recognizer.isEnded()) {
                viewModel.recognizer.start();
            } else {
                // When the recognizer has not ended, the screen's language becomes the session id
                // of both the view model and the recognizer, so the two stay equal.
                viewModel.sessionId = activity.language;
                viewModel.recognizer.setSessionId(activity.language);
            }
            // Both the start and the resume path end here, so the save row and the pause label
            // show whenever recognition has just begun again.
            activity.binding.llSave.setVisibility(View.VISIBLE);
            activity.binding.tvRecordMsg.setText(R.string.ysai_recording_recognition);
            activity.binding.ivControl.setImageResource(R.drawable.ai_ic_record);
            activity.binding.tvControl.setText(R.string.ysai_pause);
            return;
        }
        // An open name dialog means save was already tapped; returning keeps the recognizer from
        // being reset again and the dialog from being shown twice.
        if (activity.recordHelper.isAdded()) {
            return;
        }
        activity.recordViewModel.recognizer.reset();
        RecordActivity.showPausedState(activity);
        activity.recordHelper.title = activity.getString(R.string.ysai_record_name);
        activity.recordHelper.hint = activity.getString(R.string.ysai_please_input_record_name);
        activity.recordHelper.callback = this;
        activity.recordHelper.show(activity.getSupportFragmentManager(), activity.tag);
    }

    @Override
    public void onInput(String text) {
        // Each entered name goes to a new CallbackAdapter of kind 0, which does the screen's
        // saving.
        new app.callback.CallbackAdapter(0, activity).onEditDone(text);
    }

    @Override
    public void onCancel() {
    }
}
