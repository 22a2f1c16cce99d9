package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

public class NoteViewModel extends ViewModel {

    public b0_2 noteLiveData;


    /**
     * Nothing is released here when the ViewModel is cleared.
     */
    @Override
    public final void onCleared() {

    }
}
