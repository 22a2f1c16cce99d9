/*
 * Wraps an AudioCodec and exposes its output through lazily created LiveData. The first
 * getRecognizedData call installs a type-0 LiveDataBridge as the codec's decoderState, and the
 * first getTranslatedData call installs a type-1 bridge as its encoderState. Later calls return
 * the same LiveData and leave those listeners in place. onCleared releases the codecs.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.speech2.AudioCodec;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class VoiceRecordViewModel extends ViewModel {

    public String sessionId;

    public String sourceLang;

    public MutableLiveData progressLiveData;

    public MutableLiveData resultLiveData;

    public MutableLiveData errorLiveData;

    public MutableLiveData statusLiveData;

    public MutableLiveData recognizedData;

    public MutableLiveData translatedData;

    public final Map itemsById = Collections.synchronizedMap(new LinkedHashMap<>());

    public final AudioCodec recognizer = new AudioCodec();

    @Override
    public final void onCleared() {
        recognizer.releaseCodecs();
    }

    public MutableLiveData getRecognizedData() {
        // Creating the LiveData and attaching the bridge happen together, so the bridge is
        // attached exactly once.
        if (recognizedData == null) {
            recognizedData = new MutableLiveData();
            LiveDataBridge callback = new LiveDataBridge(this, 0);
            recognizer.decoderState = callback;
        }
        return recognizedData;
    }

    public MutableLiveData getTranslatedData() {
        if (translatedData == null) {
            translatedData = new MutableLiveData();
            LiveDataBridge callback = new LiveDataBridge(this, 1);
            recognizer.encoderState = callback;
        }
        return translatedData;
    }

}
