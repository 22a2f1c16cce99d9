/*
 * Holds one speech live-data slot; clearing the view model releases nothing.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class SpeechViewModel extends ViewModel {

    public MutableLiveData speechLiveData;

    @Override
    public final void onCleared() {
    }
}
