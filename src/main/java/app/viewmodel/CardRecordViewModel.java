/*
 * Owns a speech recognizer, chosen by the domestic-server setting, and exposes its results through
 * lazily created live data; the recognizer is released when the view model is cleared.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import app.dispatch2.TaskDispatcher2;
import app.speech.ConfigHolder;
import app.speech2.RtasrModelImpl;
import app.speech2.SpeechModel;

import java.util.ArrayList;

public class CardRecordViewModel extends ViewModel {
    // 识别模块对象
    public final SpeechModel recognizer;

    public String sessionId;

    public MutableLiveData cardLiveData;
    public MutableLiveData stateLiveData;

    public final ArrayList pendingItems = new ArrayList();
    public final ArrayList items = new ArrayList();
    public MutableLiveData longLiveData;
    public MutableLiveData doubleLiveData;

    public CardRecordViewModel() {
        if (ConfigHolder.instance.domesticServer){
            recognizer = new RtasrModelImpl(1);
        }else{
            recognizer = new RtasrModelImpl(0);
        }
    }

    @Override
    public final void onCleared() {
        recognizer.release();
    }

    public final MutableLiveData getCardLiveData() {
        if (cardLiveData == null) {
            cardLiveData = new MutableLiveData();
            // The result listener is attached only on the first call, so card results reach this
            // view model only once the getter has been called.
            recognizer.setResultListener(new TaskDispatcher2(14, this));
        }
        return cardLiveData;
    }
}
