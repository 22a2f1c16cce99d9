/*
 * Forwards each speech-recognition result into the task view model's recordData; postValue lets
 * this run off the main thread.
 */
package app.viewmodel;

import com.selviro.ai.data.ASRData;

import app.speech2.AsrDataListener;

public final class AsrDataObserver implements AsrDataListener {
    public final TaskViewModel viewModel;
    public AsrDataObserver(TaskViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onAsrData(ASRData data) {
        viewModel.recordData.postValue(data);

    }
}
