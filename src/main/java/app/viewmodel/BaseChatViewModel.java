/*
 * ViewModel holding one list LiveData, which outside callbacks create lazily and fill.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

public class BaseChatViewModel extends ViewModel {
    public androidx.lifecycle.MutableLiveData listLiveData;
    @Override
    public final void onCleared() {
    }
}
