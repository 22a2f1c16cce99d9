/*
 * Routes a value to one SummaryViewModel LiveData, chosen by kind: kind 0 posts a copy of a list
 * to summaryData, and any other kind posts a StateInfo to chatData.
 */
package app.viewmodel;

import com.selviro.ai.data.StateInfo;

import java.util.ArrayList;
import java.util.List;

public final class ViewObserver {
    public final SummaryViewModel target;
    public final int kind;
    public ViewObserver(SummaryViewModel target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void dispatch(Object item) {
        switch (kind) {
            case 0:
                List list = (List) item;
                // Posting a new ArrayList means later additions or removals in the source list do
                // not reach the value observers receive.
                List copy = new ArrayList<>(list);
                target.summaryData.postValue(copy);
                break;
            default:
                StateInfo info = (StateInfo)item;
                target.chatData.postValue(info);
                break;
        }
    }
}
