package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.speech.ConfigHolder;
import app.speech2.AiChatCall;
import app.speech2.AudioRecognitionModel;
import app.speech2.LocalSummaryRepository;

public class SummaryViewModel extends ViewModel {

    public final AudioRecognitionModel repository;

    public MutableLiveData transcriptData;

    public MutableLiveData chatData;

    /**
     * ViewObserver kind 0 passes list copies here.
     */
    public MutableLiveData summaryData;

    public MutableLiveData mindMapData;

    /**
     * remoteMode picks AiChatCall or LocalSummaryRepository once; b() releases whichever was
     * built.
     */
    public SummaryViewModel() {
        if (ConfigHolder.instance.domesticServer) {
            repository = new AiChatCall();
            return;
        }
        repository = new LocalSummaryRepository();
    }

    @Override
    public final void onCleared() {
        repository.release();
    }
}
