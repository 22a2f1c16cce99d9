/*
 * Wraps a recorder chosen by the domestic-server setting and reports its state through lazily
 * created live data. isRecording and isAvailable read the recorder's ready and active flags, and
 * pause posts the paused state based on those flags. The recorder also carries the transcript that
 * ConvertAndSaveRecordTask saves.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import app.dispatch2.TaskDispatcher;
import app.speech.ConfigHolder;
import app.speech2.ExecutorChatModel;
import app.speech2.PlaybackController;
import app.text.AppCallbacks;

/**
 * 录音类
 */
public class RecordingViewModel extends ViewModel {

    // 录音服务接口
    public final PlaybackController recorder;

    public MutableLiveData recordingData;

    // 暂停数据
    public MutableLiveData pausedData;

    public MutableLiveData durationData;

    public MutableLiveData amplitudeData;

    // 状态数据
    public MutableLiveData stateData;

    public RecordingViewModel() {
        if (ConfigHolder.instance.domesticServer){
            recorder = new ExecutorChatModel();
        }else{
            recorder = new TaskDispatcher(26);
        }
        // AppCallbacks receives recorder events along with a reference to this view model.
        this.recorder.setListener(new AppCallbacks(this));
    }

    @Override
    public final void onCleared() {
        PlaybackController recorder = this.recorder;
        if (recorder != null) {
            recorder.stop();
        }

    }

    /**
     * 是否在录音
     */
    public final boolean isRecording() {
        boolean result;
        if (this.recorder != null) {
            PlaybackController recorder = this.recorder;
            // isRecording maps to isReady, while isAvailable below maps to isActive.
            if (recorder.isReady()) {
                result = true;
                return result;
            }
        }

        result = false;
        return result;
    }

    /**
     * 是否开始录音
     */
    public final boolean isAvailable() {
        return this.recorder != null && this.recorder.isActive();
    }

    /**
     * 暂停录音
     */
    public final void pause() {
        if (this.recorder != null && this.recorder.isActive()) {
            PlaybackController recorder = this.recorder;
            // Posts only when the recorder is active and not ready, that is, when isAvailable is
            // true and isRecording is false; it calls nothing on the recorder.
            if (!recorder.isReady()) {
                if (this.pausedData == null) {
                    // Lazy creation seeds false and IDLE, and the posted values replace them
                    // asynchronously.
                    this.pausedData = new MutableLiveData(false);
                }

                this.pausedData.postValue(true);
                if (this.stateData == null) {
                    this.stateData = new MutableLiveData(RecordState.IDLE);
                }

                this.stateData.postValue(RecordState.PAUSED);
            }
        }

    }

}
