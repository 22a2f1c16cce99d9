/*
 * Routes a value to one LiveData of an AIChatViewModel, chosen by kind: kind 0 posts a List to
 * responseLiveData, and any other kind posts a String to errorLiveData. The cast throws if the
 * value does not match its kind.
 */
package app.viewmodel;

import java.util.List;

public final class TextObserver {
    public final AIChatViewModel target;
    public final int kind;
    public TextObserver(AIChatViewModel target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void dispatch(Object value) {
        switch (kind) {
            case 0:
                List copy = (List)value;
                target.responseLiveData.postValue(copy);
                break;
            default:
                String s = (String)value;
                target.errorLiveData.postValue(s);
        }
    }
}
