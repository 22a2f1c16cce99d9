package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

public class AuthPayViewModel extends ViewModel {
    /**
     * Used by OrderInfoTimer: 30 s total, one query every 3 s.
     */
    static final long MAX_TIME = 30*1000L;
    static final long TICK_TIME = 3*1000L;

    public boolean finished=false;
    public OrderInfoTimer timer;

    public b0_2 dataLiveData;

    public b0_2 errorData;
    public b0_2 finishData;

    public final b0_2 getDataLiveData() {
        if (dataLiveData == null) {
            dataLiveData = new b0_2();
        }
        return dataLiveData;
    }
}
