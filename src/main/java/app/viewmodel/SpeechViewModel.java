package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

public class SpeechViewModel extends ViewModel {

    public b0_2 speechLiveData;

    /**
     * Nothing is released here; speechLiveData is left as is.
     */
    @Override
    public final void onCleared() {
    }
}
