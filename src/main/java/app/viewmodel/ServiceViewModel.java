/*
 * Holds status and progress LiveData fields and a TranslateModel built in mode 1 when the
 * configuration flags a domestic server, mode 0 otherwise; onCleared releases nothing.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.speech.ConfigHolder;
import app.speech2.TranslateModel;

public class ServiceViewModel extends ViewModel {

    public MutableLiveData statusLiveData;

    public MutableLiveData progressLiveData;

    public final TranslateModel worker;

    public ServiceViewModel() {
        if (ConfigHolder.instance.domesticServer) {
            worker = new TranslateModel(1);
        } else {
            worker = new TranslateModel(0);
        }
    }

    @Override
    public final void onCleared() {
    }

}
