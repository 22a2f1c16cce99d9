package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import app.speech2.AudioCodec;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class VoiceRecordViewModel extends ViewModel {

    public String sessionId;

    public String sourceLang;

    public b0_2 progressLiveData;

    public b0_2 resultLiveData;

    public b0_2 errorLiveData;

    public b0_2 statusLiveData;

    public b0_2 recognizedData;

    public b0_2 translatedData;

    public final Map itemsById = Collections.synchronizedMap(new LinkedHashMap<>());

    public final AudioCodec recognizer = new AudioCodec();

    @Override
    public final void onCleared() {
        // The recognizer's codecs are released when the view model is discarded.
        recognizer.releaseCodecs();
    }

    /**
     * Only the first call creates the holder and attaches the transcription sink; later calls
     * return the same instance.
     */
    public b0_2 getRecognizedData() {
        if (recognizedData == null) {
            recognizedData = new b0_2();
            LiveDataBridge callback = new LiveDataBridge(this, 0);
            recognizer.transcriptionSink = callback;
        }
        return recognizedData;
    }

    /**
     * The same lazy setup applies to the translation sink, using bridge type 1.
     */
    public b0_2 getTranslatedData() {
        if (translatedData == null) {
            translatedData = new b0_2();
            LiveDataBridge callback = new LiveDataBridge(this, 1);
            recognizer.translationSink = callback;
        }
        return translatedData;
    }

}
