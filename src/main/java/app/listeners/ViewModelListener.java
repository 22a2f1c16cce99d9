package app.listeners;

import com.selviro.ai.data.ASRData;

import app.speech2.AsrDataListener;
import app.viewmodel.ImageUnderstandingViewModel;

/** Hands recognised speech to a view model: kind 11 posts it to the image-understanding screen. */
public final class ViewModelListener implements AsrDataListener {
    public final int kind;
    public final Object target;

    public ViewModelListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAsrData(ASRData data) {
        ((ImageUnderstandingViewModel) target).errorLiveData.postValue(data);
    }
}
