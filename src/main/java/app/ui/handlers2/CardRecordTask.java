/*
 * Runs record and save actions for CardRecordActivity through its RecordingViewModel: mode 0 is
 * for the record button and any other mode is for save. Mode 0 either releases an active, ready
 * recorder and posts a not-paused RECORDING state, or calls pause on the view model. When the
 * model is unavailable, mode 0 opens a list dialog only if debug mode is set. The save mode
 * refuses an empty recording, pauses when needed, and asks for a name through the activity's edit
 * dialog.
 */
package app.ui.handlers2;

import androidx.lifecycle.MutableLiveData;

import app.speech2.PlaybackController;
import app.common.ActionTask;
import app.voiceassistant.EditDialog;
import app.speech.ConfigHolder;
import app.toast.ToastUtil;
import app.viewmodel.RecordState;
import app.viewmodel.RecordingViewModel;

import com.talvelia.audio.R;
import com.selviro.ai.ui.CardRecordActivity;

public final class CardRecordTask extends ActionTask 
{

    public final int mode;
    public final CardRecordActivity activity;
    public CardRecordTask(CardRecordActivity activity,int mode){
        this.mode=mode;
        this.activity=activity;
    }

    @Override
    public final void execute() {
        switch (mode){
            case 0:
                CardRecordActivity onRecord = activity;
                RecordingViewModel vm = onRecord.viewModel;

                if (vm != null) {

                    if (vm.isAvailable()) {
                        if (onRecord.viewModel.isRecording()) {

                            RecordingViewModel vm2 = onRecord.viewModel;

                            PlaybackController recorder = vm2.recorder;

                            if (recorder != null && recorder.isActive() && vm2.recorder.isReady()) {

                                vm2.recorder.release();
                                // The LiveData holders are created lazily, so each exists before
                                // its value is posted; postValue allows the update from any
                                // thread.
                                if (vm2.pausedData == null) {
                                    vm2.pausedData = new MutableLiveData<>(false);
                                }
                                vm2.pausedData.postValue(false);
                                if (vm2.stateData == null) {
                                    vm2.stateData = new MutableLiveData<>(RecordState.IDLE);
                                }
                                vm2.stateData.postValue(RecordState.RECORDING);
                            }
                        }  else {
                            onRecord.viewModel.pause();
                        }
                    } else {
                        if (ConfigHolder.instance.debugMode){
                            onRecord.showListDialog();
                        }
                    }
                }
                break;
            default:
                CardRecordActivity onSave = activity;
                RecordingViewModel record = onSave.viewModel;

                if (record == null) return;

                PlaybackController recorder = record.recorder;
                // A missing recorder counts as position 0.
                long remaining = recorder != null?  recorder.getPosition() : 0;

                // Save is refused only when the model is unavailable and the position is 0, for
                // example when there is no recorder at all.
                if (!onSave.viewModel.isAvailable() && remaining == 0) {
                    ToastUtil.show(onSave, onSave.getString(R.string.ysai_record_too_short));
                    return;
                }


                // Uses the same pause call as the record button's else branch, so pause runs
                // before the name dialog opens.
                if (onSave.viewModel.isAvailable() && !onSave.viewModel.isRecording()) {
                    onSave.viewModel.pause();
                }

                EditDialog dialog = onSave.progressDialog;

                // A dialog that is already attached is not shown again.
                if (dialog.isAdded()) return;

                dialog.title = onSave.getString(R.string.ysai_record_name);
                dialog.hint = onSave.getString(R.string.ysai_please_input_record_name);
                dialog.callback = new ActivityCallback(1,onSave);
                dialog.show(onSave.getSupportFragmentManager(), "CardRecordActivity");


        }
    }
}
