/*
 * Holds one note live-data slot; clearing the view model releases nothing.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class NoteViewModel extends ViewModel {

    public MutableLiveData noteLiveData;


    @Override
    public final void onCleared() {

    }
}
