/*
 * Holds the card-record list LiveData, filled lazily by CardRecordCallback, and a deleting flag
 * that starts false.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class CardRecordViewModel2 extends ViewModel {

    public MutableLiveData records;

    public MutableLiveData deletingLiveData;

    {
        deletingLiveData = new MutableLiveData(Boolean.FALSE);
    }

    @Override
    public final void onCleared() {

    }
}
