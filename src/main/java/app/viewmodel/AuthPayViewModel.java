/*
 * Holds payment-polling state: the OrderInfoTimer, a finished flag that the timer checks at
 * timeout, and lazily created live data.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class AuthPayViewModel extends ViewModel {
    /**
     * 30 s in total with a 3 s tick, read by the OrderInfoTimer constructor.
     */
    static final long MAX_TIME = 30*1000L;
    static final long TICK_TIME = 3*1000L;

    public boolean finished=false;
    public OrderInfoTimer timer;

    public MutableLiveData dataLiveData;

    public MutableLiveData errorData;
    public MutableLiveData finishData;

    public final MutableLiveData getDataLiveData() {
        if (dataLiveData == null) {
            dataLiveData = new MutableLiveData();
        }
        return dataLiveData;
    }
}
