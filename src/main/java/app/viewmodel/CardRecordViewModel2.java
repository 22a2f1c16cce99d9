package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

public class CardRecordViewModel2 extends ViewModel {

    public b0_2 records;

    public b0_2 deletingLiveData;

    {
        // deletingLiveData starts with Boolean.FALSE, while records stays null until the first
        // load result.
        deletingLiveData = new b0_2(Boolean.FALSE);
    }

    @Override
    public final void onCleared() {

    }
}
