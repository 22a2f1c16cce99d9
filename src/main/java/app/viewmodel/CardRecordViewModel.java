package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;
import app.dispatch2.TaskDispatcher2;
import app.speech.ConfigHolder;
import app.speech2.RtasrModelImpl;
import app.speech2.SpeechModel;

import java.util.ArrayList;

public class CardRecordViewModel extends ViewModel {
    // 识别模块对象
    public final SpeechModel recognizer;

    public String sessionId;

    public b0_2 cardLiveData;
    public b0_2 stateLiveData;

    public final ArrayList pendingItems = new ArrayList();
    public final ArrayList items = new ArrayList();
    public b0_2 longLiveData;
    public b0_2 doubleLiveData;

    public CardRecordViewModel() {
        // streamingEnabled is read once here. Changing it later does not affect this instance.
        if (ConfigHolder.instance.streamingEnabled){
            recognizer = new RtasrModelImpl(1);
        }else{
            recognizer = new RtasrModelImpl(0);
        }
    }

    @Override
    public final void onCleared() {
        // Releasing the recognizer ends the results that feed the LiveData fields.
        recognizer.release();
    }

    public final b0_2 getCardLiveData() {
        if (cardLiveData == null) {
            cardLiveData = new b0_2();
            // The result listener is registered only on the first call, after the LiveData exists.
            recognizer.setResultListener(new TaskDispatcher2(14, this));
        }
        return cardLiveData;
    }
}
