/*
 * Holds one AI summary engine, chosen by the server config at construction, and the LiveData that
 * ViewObserver posts to. The engine is released when the view model is cleared.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.speech.ConfigHolder;
import app.speech2.AiChatCall;
import app.speech2.AudioRecognitionModel;
import app.speech2.LocalSummaryRepository;

public class SummaryViewModel extends ViewModel {

    public final AudioRecognitionModel repository;
    /** The same engine, as the voice call screen names it. */
    public final AudioRecognitionModel chatManager;

    /**
     * These LiveData are not created here, so summaryData and chatData must be assigned before a
     * ViewObserver dispatches to them.
     */
    public MutableLiveData transcriptData;

    public MutableLiveData chatData;

    public MutableLiveData summaryData;

    public MutableLiveData mindMapData;

    public SummaryViewModel() {
        if (ConfigHolder.instance.domesticServer) {
            // Both fields refer to one instance, so the single release in onCleared covers either
            // name.
            repository = chatManager = new AiChatCall();
            return;
        }
        repository = chatManager = new LocalSummaryRepository();
    }

    @Override
    public final void onCleared() {
        repository.release();
    }
}
